/*
 * Binds the live dialog layout. The constructor looks up the room head view and the network view
 * by id. inflate builds the layout and attaches it to the parent only on request, then binds it.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.applive.component.live.command.LiveHeadView;
import com.symeto.applive.component.live.command.LiveNetworkView;

/** View binding of res/layout/live_dialog.xml. */
public final class LiveDialogBinding implements ViewBinding {
    private final View rootView;
    public final LiveHeadView liveHead;
    public final LiveNetworkView liveNetwork;

    /**
     * Either field is null if the layout has no view with that id.
     */
    private LiveDialogBinding(View root) {
        rootView = root;
        liveHead = root.findViewById(R.id.liveHead);
        liveNetwork = root.findViewById(R.id.liveNetwork);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated without attaching, so the parent's layout params apply to the root while the
        // caller decides whether to attach.
        View root = inflater.inflate(R.layout.live_dialog, parent, false);
        // parent must be non-null when attach is true.
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogBinding bind(View root) {
        return new LiveDialogBinding(root);
    }
}
