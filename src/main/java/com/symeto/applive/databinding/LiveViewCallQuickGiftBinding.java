/*
 * Caches the quick gift view's list container and point text under a LinearLayout root, each found
 * once by id when bind or inflate builds the binding.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;

/** Hand-written like AGP's generated binding of live_view_call_quick_gift.xml. */
public final class LiveViewCallQuickGiftBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout groupGiftQuickList;
    public final TextView tvQuickGiftPoint;

    private LiveViewCallQuickGiftBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        groupGiftQuickList = rootView.findViewById(R.id.groupGiftQuickList);
        // The field name differs from its snake-case id tv_quickGiftPoint, so a rename must change
        // both.
        tvQuickGiftPoint = rootView.findViewById(R.id.tv_quickGiftPoint);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * inflate always inflates detached, then adds the root itself when asked; bind alone never
     * touches a parent.
     */
    public static LiveViewCallQuickGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_view_call_quick_gift, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LiveViewCallQuickGiftBinding bind(View rootView) {
        return new LiveViewCallQuickGiftBinding(rootView);
    }
}
