/*
 * Shows the avatars of up to MAX_SHOW users from the room's LiveBean. enter, exit and reset edit
 * the bean's own user list, which the room shares, and every change rebuilds all avatars from that
 * list. initData must come first, since each other method reads mLiveBean.
 */
package com.symeto.applive.component.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.libservice.component.view.HeadView;
import com.xiuyukeji.rxbus.RxBus;

import java.util.List;

/** The avatars of the room's first visitors; a tap opens the visitor's card. */
public class LiveHeadUserListView extends LinearLayout {
    private static final int MAX_SHOW = 3;
    private LiveBean mLiveBean;

    public LiveHeadUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    public void replaceData() {
        removeAllViews();
        List<LiveUserBean> users = mLiveBean.getUsers();
        // For example, five users show only the first three.
        for (int i = 0; i < users.size() && i < MAX_SHOW; i++) {
            LiveUserBean user = users.get(i);
            HeadView head = new HeadView(getContext());
            head.setHeadUrl(user.getHeadUrl());
            // LiveActivity.onUserCard receives this bus post and opens the user's card.
            head.setOnClickListener(v -> RxBus.get().post(user, "tagLiveUserCard"));
            int size = SizeUtils.dp2px(32);
            addView(head, new LayoutParams(size, size));
        }
    }

    /** The newest visitor goes first. */
    public void enter(LiveUserBean user) {
        // Removing the user first means a user who enters again moves to the front instead of
        // appearing twice.
        remove(user);
        mLiveBean.getUsers().add(0, user);
        replaceData();
    }

    public void exit(LiveUserBean user) {
        remove(user);
        replaceData();
    }

    private void remove(LiveUserBean user) {
        // Matches by user id, so every entry with that id is removed, not just the same object.
        mLiveBean.getUsers().removeIf(u -> u.getUserId() == user.getUserId());
    }

    public void updateItem(Object item) {
        replaceData();
    }

    public void reset() {
        // Empties the shared list in the bean itself, not just this view.
        mLiveBean.getUsers().clear();
        removeAllViews();
    }
}
