/*
 * Runs the call screen on top of CallControlActivity, linking the CallCache to the RTC engine.
 * findView takes the call result and friend from the cache and restores CallManager. initView
 * installs an RTC handler whose join and leave callbacks drive onCallEstablished and onUserLeave.
 * A receiver answers by a permission request, run status 1, and the base answer, which ends in
 * onAnswerSuccess joining the channel. An inviter reaches the same join through the
 * tagCallAnswered bus event. Sent gifts are posted as the "viewCallGift" command, which CallView
 * shows.
 */
package com.symeto.applive.activity;

import com.symeto.applive.databinding.LiveActivityCallBinding;
import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.applive.server.entity.message.UserGiftBean;
import com.symeto.applive.ui.presenter.BaseCallPresenter;
import com.symeto.applive.utils.CallUtil;
import com.symeto.libservice.manager.AVChatSoundManager;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.libservice.server.result.ChangeGiftResult;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.symeto.libservice.utils.interfaces.OnCallListener;
import com.symeto.stubs.rtc.RtcEngine;
import com.xiuyukeji.rxbus.Subscribe;
import com.xiuyukeji.rxbus.ThreadMode;

/**
 * The call screen. Extras: "cache" (CallCache), "isFloatWindow" (reopened from the float window),
 * "autoAnswer", "silentInvite".
 */
public class CallActivity extends CallControlActivity<LiveActivityCallBinding, BaseCallPresenter> {

    private final RtcEngine.EventHandler mRtcHandler = new RtcEngine.EventHandler() {
        @Override
        public void onUserJoined(long uid) {
            onCallEstablished();
        }

        @Override
        public void onUserOffline(long uid) {
            onUserLeave();
        }
    };

    @Override
    protected void findView() {
        super.findView();
        // If the base class has already finished the activity, the cache is not read and
        // CallManager is not restored.
        if (isFinishing()) {
            return;
        }
        mCallResult = mCallCache.getCallResult();
        mFriendUser = mCallCache.getFriendUser();
        CallManager.get().restore(mCallCache);
    }

    @Override
    protected void initView() {
        super.initView();
        if (isFinishing()) {
            return;
        }
        resetBgView();
        RtcEngine.get().setEventHandler(mRtcHandler);
        // Only a received call still at run status 0 rings, and only that call can auto-answer. An
        // invite, or a screen reopened after the call moved on, skips both.
        if (mCallCache.getRunStatus() == 0 && !mCallCache.isInvite()) {
            playSound();
            if (mIsAutoAnswer) {
                onManualAnswer();
            }
        }
    }

    @Override
    public void onManualAnswer() {
        // onFailed does nothing, so the status stays 0 and the answer button stays shown.
        requestMediaPermission(mCallCache.getCallType(), new OnCallListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onCall() {
                // The status is set before the base answer runs, so a later tagCallAnswered event,
                // which needs status 0, does not join the channel a second time.
                mCallCache.setRunStatus(1);
                resetProcessData();
                CallActivity.super.onManualAnswer();
            }
        });
    }

    @Override
    public void onAnswerSuccess() {
        AVChatSoundManager.instance().stop();
        RtcEngine.get().joinChannel(getChannelName());
    }

    /** The friend answered this side's invite. */
    @Subscribe(mode = ThreadMode.MAIN, tag = "tagCallAnswered")
    public void busCallAnswered(Long callId) {
        // Acts only for this call and only while still unanswered. A repeated or stale event
        // therefore does not rejoin the channel.
        if (callId == getCallId() && mCallCache.getRunStatus() == 0) {
            mCallCache.setRunStatus(1);
            resetProcessData();
            RtcEngine.get().joinChannel(getChannelName());
        }
    }

    @Override
    public void onCallEstablished() {
        super.onCallEstablished();
        resetProcessData();
        resetBgView();
    }

    @Override
    public void onManualInviteCancel() {
        // The call is recorded as cancelled before the base class handles the cancel.
        CallUtil.rejectCall(mCallCache, CallHistoryStatus.CallHistoryCancelled, false);
        super.onManualInviteCancel();
    }

    @Override
    public void onManualRejected() {
        // Rejecting and closing share onEndCall and differ only in the history status they record.
        onEndCall(CallHistoryStatus.CallHistoryRejected);
    }

    @Override
    public void onManualCloseCall() {
        onEndCall(CallHistoryStatus.CallHistoryConnected);
    }

    @Override
    protected void viewYellow() {
        mBinding.callView.viewYellow(mCallCache);
    }

    @Override
    protected void startYellowCheck(int type) {
        CallManager.get().getYellowCheckHelper().start(type);
    }

    @Override
    public void onSendGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number) {
        showSentGift(giftBean, number);
    }

    @Override
    public void onSendChangeGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number, ChangeGiftResult changeGiftResult) {
        // Shows the gift from the server's change result, not the gift that was tapped.
        showSentGift(changeGiftResult.getGift(), number);
    }

    /** Shows this side's gift on the call view, as userPropSuccess does. */
    private void showSentGift(GiftBean giftBean, int number) {
        // The sender is built from the signed-in user. CallView.onReceive reads the sender's
        // nickname, the gift name and the count.
        UserGiftBean userGiftBean = new UserGiftBean(giftBean, new UserBasicBean(UserUtil.getUserBean()));
        userGiftBean.setCount(number);
        userGiftBean.userBean = new LiveUserBean(UserUtil.getUserId(), UserUtil.getNickname(), UserUtil.getHeadUrl());
        mCallMessageHelper.onPostCommand("viewCallGift", userGiftBean);
    }
}
