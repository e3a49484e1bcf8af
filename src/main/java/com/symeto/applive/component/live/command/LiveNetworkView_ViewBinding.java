/*
 * Connects the connect banner's clicks to LiveNetworkView.onClick through a debouncing listener,
 * and removes that listener in unbind, which may run only once.
 */
package com.symeto.applive.component.live.command;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symeto.applive.R;

public class LiveNetworkView_ViewBinding implements Unbinder {
    private LiveNetworkView target;

    /**
     * Kept so unbind can remove its listener, and set to null afterwards.
     */
    private View connectView;

    @UiThread
    public LiveNetworkView_ViewBinding(LiveNetworkView target) {
        this(target, target);
    }

    @UiThread
    public LiveNetworkView_ViewBinding(final LiveNetworkView target, View source) {
        this.target = target;

        View view;
        // Looks up the banner by ID in source, and the label names the binding in the error thrown
        // when the ID is not found.
        view = Utils.findRequiredView(source, R.id.connect, "method 'onClick'");
        connectView = view;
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
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        connectView.setOnClickListener(null);
        connectView = null;
    }
}
