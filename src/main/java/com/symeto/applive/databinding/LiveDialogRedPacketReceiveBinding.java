/*
 * Caches the views of the red packet receive dialog. bind takes an already built root and inflate
 * builds one first; both end in the private constructor, which finds the head view and six text
 * views once by id.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.libservice.component.view.HeadView;

/** View binding of res/layout/live_dialog_red_packet_receive.xml. */
public final class LiveDialogRedPacketReceiveBinding implements ViewBinding {
    private final View rootView;
    public final HeadView headView;
    public final TextView tvName;
    public final TextView tvTitle;
    public final TextView tvWord;
    public final TextView tvRange;
    public final TextView tvTimeCountDown;
    public final TextView tvSend;

    private LiveDialogRedPacketReceiveBinding(View root) {
        rootView = root;
        headView = root.findViewById(R.id.headView);
        tvName = root.findViewById(R.id.tvName);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvWord = root.findViewById(R.id.tvWord);
        tvRange = root.findViewById(R.id.tvRange);
        tvTimeCountDown = root.findViewById(R.id.tvTimeCountDown);
        // This id is snake-case, unlike the field and the other ids, so a rename in the layout
        // must be matched here by hand.
        tvSend = root.findViewById(R.id.tv_send);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveDialogRedPacketReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.live_dialog_red_packet_receive, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passing null throws a NullPointerException at the first lookup.
     */
    public static LiveDialogRedPacketReceiveBinding bind(View root) {
        return new LiveDialogRedPacketReceiveBinding(root);
    }
}
