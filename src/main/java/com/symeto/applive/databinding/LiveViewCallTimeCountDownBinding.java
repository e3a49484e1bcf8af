/*
 * Caches the countdown view's single text view under a LinearLayout root, found once by id when
 * the binding is built.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;

/** Hand-written like AGP's generated binding of live_view_call_time_count_down.xml. */
public final class LiveViewCallTimeCountDownBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCountDown;

    /**
     * A root that is not a LinearLayout throws ClassCastException; a root without the id leaves
     * tvCountDown null.
     */
    private LiveViewCallTimeCountDownBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        tvCountDown = rootView.findViewById(R.id.tvCountDown);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LiveViewCallTimeCountDownBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_view_call_time_count_down, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Every binding made by inflate passes through here as well.
     */
    public static LiveViewCallTimeCountDownBinding bind(View rootView) {
        return new LiveViewCallTimeCountDownBinding(rootView);
    }
}
