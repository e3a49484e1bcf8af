/*
 * Holds the network item dialog's root and its three child views, each found once by id when
 * inflate or bind makes the binding.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;

/** View binding of res/layout/live_dialog_network_item.xml. */
public final class LiveDialogNetworkItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView network;
    public final View connect;
    public final TextView connectText;

    private LiveDialogNetworkItemBinding(View root) {
        rootView = root;
        network = root.findViewById(R.id.network);
        connect = root.findViewById(R.id.connect);
        connectText = root.findViewById(R.id.connectText);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With attach false the parent may be null; the root then gets no layout params from it, as
     * LayoutInflater does when no root is given.
     */
    public static LiveDialogNetworkItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.live_dialog_network_item, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The only way to make this binding, since the constructor is private; inflate ends here too.
     */
    public static LiveDialogNetworkItemBinding bind(View root) {
        return new LiveDialogNetworkItemBinding(root);
    }
}
