/*
 * Caches the user card dialog's head view and three text views, each looked up once when the
 * binding is created.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.libservice.component.view.HeadView;

/** View binding of res/layout/live_dialog_user_card.xml. */
public final class LiveDialogUserCardBinding implements ViewBinding {
    private final View rootView;
    public final HeadView headView;
    public final TextView tvName;
    public final TextView tvLiveId;
    public final TextView manager;

    /**
     * No view is checked: a layout without one of these ids leaves that field null.
     */
    private LiveDialogUserCardBinding(View root) {
        rootView = root;
        headView = root.findViewById(R.id.headView);
        tvName = root.findViewById(R.id.tvName);
        tvLiveId = root.findViewById(R.id.tvLiveId);
        manager = root.findViewById(R.id.manager);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and only then added, so the result is the same root whether
     * attach is true or false.
     */
    public static LiveDialogUserCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.live_dialog_user_card, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogUserCardBinding bind(View root) {
        return new LiveDialogUserCardBinding(root);
    }
}
