/*
 * Draws the room overlay above the live screen and runs a NettyMessageHelper that the head and
 * network views share with this dialog. The constructor registers all three before initView posts
 * "viewEnter", so they receive the room's first command. Button taps open the gift, exchange and
 * other screens. The dialog handles two commands itself, following the host and rejoining the room
 * after a dropped connection, and reports each outcome back as a command on the same helper.
 */
package com.symeto.applive.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.symeto.applive.R;
import com.symeto.applive.databinding.LiveDialogBinding;
import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.result.LiveEnterResult;
import com.symeto.applive.utils.LiveUtil;
import com.symeto.libbase.base.dialog.BaseRxDialog;
import com.symeto.libbase.helper.netty.NettyMessageHelper;
import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;
import com.symeto.libservice.component.gift.GiftPageDialog;
import com.symeto.tracker.Tracker;
import com.xiuyukeji.rxbus.RxBus;

import java.util.Arrays;
import java.util.List;

/** The room overlay: head and network views on the room's NettyMessageHelper, the room's buttons, the operate commands. */
public class LiveDialog extends BaseRxDialog<LiveDialogBinding> implements INettyProcessVoidHelper<Object> {
    /**
     * Owned by this dialog; other parts reach it through getMessageHelper.
     */
    private final NettyMessageHelper mMessageHelper = new NettyMessageHelper();
    private final LiveEnterResult mEnterResult;
    private final LiveBean mLiveBean;

    public LiveDialog(Activity activity, LiveEnterResult enterResult) {
        super(activity, R.style.dialogStyle);
        // Close uses the owner activity to finish the room screen.
        setOwnerActivity(activity);
        mEnterResult = enterResult;
        mLiveBean = enterResult.getLiveBean();
        // Back does not dismiss the overlay; only the close button does, and it also finishes the
        // activity.
        setCancelable(false);
        mBinding.liveHead.register(mMessageHelper);
        mBinding.liveNetwork.register(mMessageHelper);
        mMessageHelper.registerProcess(this);
    }

    public NettyMessageHelper getMessageHelper() {
        return mMessageHelper;
    }

    @Override
    protected void initView() {
        // Stretches the window to fill the screen, instead of the dialog's wrapped size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.liveHead.initData(mLiveBean);
        mBinding.liveNetwork.initData(mLiveBean);
        mMessageHelper.onPostCommand("viewEnter", mLiveBean);
    }

    void onClick(View v) {
        Tracker.get().trackClick(this, v);
        Context context = getContext();
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
            getOwnerActivity().finish();
        } else if (id == R.id.gift) {
            // The room's gift button always sends to the host.
            long hostId = mLiveBean.getHostUserBean().getUserId();
            new GiftPageDialog(context, info -> LiveUtil.sendGift(context, mLiveBean, hostId, info)).show();
        } else if (id == R.id.rechargeBag) {
            // The exchange dialog gets the whole enter result, including the exchange counts.
            new LiveGiftExchangeDialog(context, mEnterResult).show();
        } else if (id == R.id.link) {
            LiveUtil.request(context, LiveApiServer.get().applyLink(mLiveBean.getLiveId()), "已申请连麦，等待主播同意");
        } else if (id == R.id.chat_hint_text || id == R.id.danmu) {
            // Posts true for the danmu button and false for the chat hint.
            RxBus.get().post(id == R.id.danmu, "tagLiveChatInput");
        } else {
            // Any other id, including ones not listed here, opens the day task page.
            String path = id == R.id.car ? "/live/car" : id == R.id.ivChatIcon ? "/message/session" : "/live/dayTask";
            ARouter.getInstance().build(path).navigation();
        }
    }

    @Override
    public void onReceive(@NonNull String command, @NonNull Object data) {
        // Only the two commands from registerCommand arrive here, so the else branch handles
        // operateReplayConnect.
        if (command.equals("operateFollow")) {
            // The data must be a Long user id for the cast to work; the request stops if the
            // dialog is dismissed.
            LiveApiServer.get().follow((long) data).compose(bindUntilEventDestroy()).subscribe(r -> {
                // Updates the room's own flag first, then tells the views through "viewFollow".
                mLiveBean.getUserBean().setFollow(true);
                mMessageHelper.onPostCommand("viewFollow", true);
            }, e -> showMessage(e.getMessage()));
        } else {
            // operateReplayConnect: back to "reconnecting", then join the room again
            mMessageHelper.onPostCommand("eventReconnectFailure", true);
            // A successful re-entry tells both the player and the IM side to connect; a failure
            // sends eventReconnectFailure with false.
            LiveApiServer.get().enter(mLiveBean.getLiveId()).compose(bindUntilEventDestroy()).subscribe(r -> {
                mMessageHelper.onPostCommand("eventConnectPlay", true);
                mMessageHelper.onPostCommand("eventConnectIm", true);
            }, e -> mMessageHelper.onPostCommand("eventReconnectFailure", false));
        }
    }

    @NonNull
    @Override
    public List<String> registerCommand() {
        return Arrays.asList("operateFollow", "operateReplayConnect");
    }

    @Override
    public String getTrackName() {
        return LiveUtil.getLiveTrackName(getContext());
    }
}
