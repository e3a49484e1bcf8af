/*
 * Connects the four clickable header views to LiveHeadView.onClick and disconnects them again. The
 * constructor looks up each view by ID in source and gives it a DebouncingOnClickListener, the
 * ButterKnife listener that drops rapid repeat clicks. unbind removes the listeners and may run
 * only once.
 */
package com.symeto.applive.component.live.command;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveHeadView_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where null marks the binding as already released.
     */
    private LiveHeadView target;

    private View groupHeaderView;
    private View attentionView;
    private View groupCoinNumberView;
    private View tvAnnounceView;

    @UiThread
    public LiveHeadView_ViewBinding(LiveHeadView target) {
        // The one-argument form searches the target view itself for the child views.
        this(target, target);
    }

    @UiThread
    public LiveHeadView_ViewBinding(final LiveHeadView target, View source) {
        this.target = target;

        View view;
        // The last argument only names the binding in the error ButterKnife throws when the ID is
        // not found.
        view = Utils.findRequiredView(source, R.id.groupHeader, "method 'onClick'");
        groupHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.attention, "method 'onClick'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.groupCoinNumber, "method 'onClick'");
        groupCoinNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvAnnounce, "method 'onClick'");
        tvAnnounceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed and references are set to null, so the views no longer call back
        // into the target.
        groupHeaderView.setOnClickListener(null);
        groupHeaderView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        groupCoinNumberView.setOnClickListener(null);
        groupCoinNumberView = null;
        tvAnnounceView.setOnClickListener(null);
        tvAnnounceView = null;
    }
}
