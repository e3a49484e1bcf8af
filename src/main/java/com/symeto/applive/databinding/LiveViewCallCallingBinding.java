/*
 * Caches the calling panel's head image and four text views under a LinearLayout root.
 * LiveViewCallBinding builds one from its calling child, and inflate gives a standalone one.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;

/** Hand-written like AGP's generated binding of live_view_call_calling.xml. */
public final class LiveViewCallCallingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivHead;
    public final TextView tvName;
    public final TextView tvState;
    public final TextView imgToBeKnight;
    public final TextView tvAnswer;

    private LiveViewCallCallingBinding(View rootView) {
        // getRoot returns the LinearLayout, so a different root type fails here with
        // ClassCastException before any lookup.
        this.rootView = (LinearLayout) rootView;
        ivHead = rootView.findViewById(R.id.ivHead);
        tvName = rootView.findViewById(R.id.tvName);
        tvState = rootView.findViewById(R.id.tvState);
        imgToBeKnight = rootView.findViewById(R.id.imgToBeKnight);
        tvAnswer = rootView.findViewById(R.id.tvAnswer);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true the root is added to parent after inflating, so parent must be
     * non-null.
     */
    public static LiveViewCallCallingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_view_call_calling, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LiveViewCallCallingBinding bind(View rootView) {
        return new LiveViewCallCallingBinding(rootView);
    }
}
