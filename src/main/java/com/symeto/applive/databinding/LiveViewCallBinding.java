/*
 * Caches the views of the call screen layout behind a FrameLayout root. bind finds each child once
 * by id and wraps the calling panel in its own nested binding, and inflate builds the tree first.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.applive.component.call.running.CallQuickGiftView;
import com.symeto.applive.component.call.running.CallTimeCountDownView;

/** Hand-written like AGP's generated binding of live_view_call.xml. */
public final class LiveViewCallBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LiveViewCallCallingBinding calling;
    public final TextView tvFriendYellow;
    public final TextView tvSelfYellow;
    public final LinearLayout tipsBar;
    public final TextView tvGift;
    public final CallTimeCountDownView countDownView;
    public final CallQuickGiftView quickGiftView;
    public final TextView tvTime;
    public final LinearLayout controlLayout;

    private LiveViewCallBinding(View rootView) {
        // The cast fails with ClassCastException if the layout's root is not a FrameLayout, which
        // is also the type getRoot returns.
        this.rootView = (FrameLayout) rootView;
        // The calling panel must be present: a missing id hands null to the nested bind, whose
        // constructor then throws a NullPointerException. The panel must also be a LinearLayout,
        // or the cast there fails.
        calling = LiveViewCallCallingBinding.bind(rootView.findViewById(R.id.calling));
        tvFriendYellow = rootView.findViewById(R.id.tvFriendYellow);
        tvSelfYellow = rootView.findViewById(R.id.tvSelfYellow);
        tipsBar = rootView.findViewById(R.id.tipsBar);
        tvGift = rootView.findViewById(R.id.tvGift);
        countDownView = rootView.findViewById(R.id.countDownView);
        quickGiftView = rootView.findViewById(R.id.quickGiftView);
        tvTime = rootView.findViewById(R.id.tvTime);
        controlLayout = rootView.findViewById(R.id.controlLayout);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveViewCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_view_call, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LiveViewCallBinding bind(View rootView) {
        return new LiveViewCallBinding(rootView);
    }
}
