/*
 * Shows a room user's card and turns each button tap into one action. The action is opening the
 * home page, toggling manager, following, posting an @ on the RxBus, opening the gift panel, or a
 * mic operation sent to the server. Every tap closes the card, while requests run through
 * LiveUtil.request and still give their toast after the card is gone.
 */
package com.symeto.applive.ui.dialog;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.symeto.applive.R;
import com.symeto.applive.databinding.LiveDialogUserCardBinding;
import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.applive.utils.LiveUtil;
import com.symeto.libbase.base.dialog.BaseRxDialog;
import com.symeto.libservice.component.gift.GiftPageDialog;
import com.symeto.tracker.Tracker;
import com.xiuyukeji.rxbus.RxBus;

/** A room user's card: home page, manager, follow, @, mic operations, gifts. */
public class LiveBaseUserCardDialog extends BaseRxDialog<LiveDialogUserCardBinding> {
    private final LiveBean mLiveBean;
    private final LiveUserBean mUser;

    public LiveBaseUserCardDialog(Context context, LiveBean liveBean, LiveUserBean user) {
        super(context, R.style.dialogBgStyle);
        mLiveBean = liveBean;
        mUser = user;
    }

    @Override
    protected void initView() {
        mBinding.headView.setHeadUrl(mUser.getHeadUrl());
        mBinding.tvName.setText(mUser.getNickname());
        mBinding.tvLiveId.setText("ID:" + mUser.getUserId());
        // The label offers the opposite of the user's current manager flag.
        mBinding.manager.setText(mUser.isManager() ? "取消管理" : "设为管理");
    }

    void onClick(View v) {
        Tracker.get().trackClick(this, v);
        Context context = getContext();
        LiveApiServer api = LiveApiServer.get();
        long liveId = mLiveBean.getLiveId();
        long userId = mUser.getUserId();
        int id = v.getId();
        // The whole card and the home button both open the user's home page.
        if (id == R.id.rlUserCard || id == R.id.home) {
            ARouter.getInstance().build("/user/home").withLong("userId", userId).navigation();
        } else if (id == R.id.manager) {
            // The request asks for the opposite of the current flag, for example false when the
            // user is already a manager.
            boolean manager = !mUser.isManager();
            // The server's reply is written into mUser through setManager, so the local flag
            // changes only on success.
            LiveUtil.request(context, api.setManager(liveId, userId, manager).doOnNext(mUser::setManager),
                    manager ? "已设为管理" : "已取消管理");
        } else if (id == R.id.friend) {
            LiveUtil.request(context, api.follow(userId), "关注成功");
        } else if (id == R.id.at) {
            RxBus.get().post(mUser.getNickname(), "tagLiveAt");
        } else if (id == R.id.sendGift) {
            // The chosen gift goes to this card's user, not the host.
            new GiftPageDialog(context, info -> LiveUtil.sendGift(context, mLiveBean, userId, info)).show();
        } else {
            // tvOffMic, tvBanMic, tvCloseMic, tvOffMicDeputy, tvBanMicDeputy -> offMic, banMic, ...
            String name = context.getResources().getResourceEntryName(id);
            // The action drops the two-letter prefix of the view's resource name and lowercases
            // the next letter. Any id reaching this branch must therefore have a resource entry
            // name of at least three characters.
            String action = Character.toLowerCase(name.charAt(2)) + name.substring(3);
            LiveUtil.request(context, api.operateUser(liveId, userId, action), "操作成功");
        }
        // Runs after every branch, before any request has answered.
        dismiss();
    }

    @Override
    public String getTrackName() {
        // The card's name is the room's track name plus a suffix.
        return LiveUtil.getLiveTrackName(getContext()) + "_UserCard";
    }
}
