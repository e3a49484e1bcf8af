/*
 * Caches the views of the live room's head item layout: inflate builds the view tree and hands it
 * to bind, whose private constructor looks up each child once by id into a public final field.
 * Callers then read those fields directly instead of searching the tree again, and the binding
 * keeps no other state.
 */
package com.symeto.applive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.symeto.applive.R;
import com.symeto.applive.component.live.view.LiveHeadUserListView;

/** View binding of res/layout/live_dialog_head_item.xml. */
public final class LiveDialogHeadItemBinding implements ViewBinding {
    private final View rootView;
    public final View groupHeader;
    public final View groupNum;
    public final View groupUser;
    public final TextView tvLiveId;
    public final TextView name;
    public final View nameLayout;
    public final TextView attention;
    public final TextView tvJoinFansGuide;
    public final LiveHeadUserListView userList;
    public final TextView coinNumber;
    public final TextView tvAnnounce;
    public final TextView tvPeopleAndSupportNumber;
    public final TextView tvVisitorNum;

    /**
     * Each lookup runs once, here. An id missing from the layout leaves its field null with no
     * check, so the failure shows up only when a caller uses that field.
     */
    private LiveDialogHeadItemBinding(View root) {
        rootView = root;
        groupHeader = root.findViewById(R.id.groupHeader);
        groupNum = root.findViewById(R.id.groupNum);
        groupUser = root.findViewById(R.id.groupUser);
        tvLiveId = root.findViewById(R.id.tvLiveId);
        name = root.findViewById(R.id.name);
        nameLayout = root.findViewById(R.id.nameLayout);
        attention = root.findViewById(R.id.attention);
        tvJoinFansGuide = root.findViewById(R.id.tvJoinFansGuide);
        userList = root.findViewById(R.id.userList);
        coinNumber = root.findViewById(R.id.coinNumber);
        tvAnnounce = root.findViewById(R.id.tvAnnounce);
        tvPeopleAndSupportNumber = root.findViewById(R.id.tvPeopleAndSupportNumber);
        tvVisitorNum = root.findViewById(R.id.tvVisitorNum);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The inflater always gets false, so the parent only lends layout params. The root is added by
     * hand when attach is true, and then parent must not be null.
     */
    public static LiveDialogHeadItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.live_dialog_head_item, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveDialogHeadItemBinding bind(View root) {
        return new LiveDialogHeadItemBinding(root);
    }
}
