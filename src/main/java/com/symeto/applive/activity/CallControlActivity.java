/*
 * Base call screen that restores a call's CallCache from the float-window manager or the launch
 * intent, connects the call view's netty command helpers to a CallMessageHelper, and sends the
 * back key, close button, bus events, permission failure and risk alerts into onEndCall. The
 * shared CallCache run status drives most choices: 0 or 1 make close cancel or reject,
 * callEstablishedAction sets 3, and onEndCall sets 4. findView must run before initView, because
 * registerProcess hands mCallCache to each helper. onDestroy either keeps a status-3 call alive in
 * a float window or stops it.
 */
package com.symeto.applive.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.symeto.applive.R;
import com.symeto.applive.component.call.command.ICallNettyProcessHelper;
import com.symeto.applive.component.floatwindow.call.CallAnswerWaitView;
import com.symeto.applive.databinding.LiveActivityCallBinding;
import com.symeto.applive.helper.CallMessageHelper;
import com.symeto.applive.interfaces.ICallControl;
import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.applive.server.entity.message.CallGiftMessage;
import com.symeto.applive.server.entity.message.UserGiftBean;
import com.symeto.applive.ui.contract.BaseCallContract;
import com.symeto.applive.ui.presenter.BaseCallPresenter;
import com.symeto.applive.utils.CallUtil;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libbase.base.activity.BasePresenterActivity;
import com.symeto.libbase.component.dialog.LoadingDialog;
import com.symeto.libbase.component.dialog.MyDialog;
import com.symeto.libbase.exceptions.PermissionException;
import com.symeto.libbase.helper.RxLifecycleHelper;
import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;
import com.symeto.libbase.utils.StaticConstant;
import com.symeto.libbase.utils.gson.GsonUtil;
import com.symeto.libbase.utils.image.ImageUtil;
import com.symeto.libbase.utils.image.glide.GlideApp;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libbase.utils.rx.RxUtil;
import com.symeto.libservice.component.floatPop.FloatPopViewUnShowCallBack;
import com.symeto.libservice.component.floatwindow.FloatWindowUtil;
import com.symeto.libservice.component.gift.GiftSendInfo;
import com.symeto.libservice.component.prompt.floatingScreen.IPromptFloatingScreen;
import com.symeto.libservice.manager.AVChatSoundManager;
import com.symeto.libservice.manager.app.PermissionManager;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.manager.database.entity.im.ChatMessage;
import com.symeto.libservice.manager.media.FloatWindowManager;
import com.symeto.libservice.manager.message.core.entity.message.impl.BaseUserMessage;
import com.symeto.libservice.manager.message.core.entity.message.impl.CallRiskExtMessage;
import com.symeto.libservice.manager.message.im.ImManager;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.libservice.server.result.CallResult;
import com.symeto.libservice.server.result.ChangeGiftResult;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.symeto.libservice.utils.interfaces.OnCallListener;
import com.symeto.libservice.utils.track.TrackerClickHouseUtil;
import com.symeto.tracker.bean.TrackExtBean;
import com.xiuyukeji.rxbus.RxBus;
import com.xiuyukeji.rxbus.Subscribe;
import com.xiuyukeji.rxbus.ThreadMode;

import java.util.Collections;
import java.util.List;

/**
 * 通话界面基类，负责通话状态控制、netty处理器注册与消息分发
 */
public abstract class CallControlActivity<VB extends LiveActivityCallBinding, P extends BaseCallPresenter>
        extends BasePresenterActivity<VB, P>
        implements ICallControl, BaseCallContract.IView, INettyProcessVoidHelper<Object>,
        FloatPopViewUnShowCallBack, IPromptFloatingScreen {

    protected boolean mIsAutoAnswer;         //对话界面是否自动通话
    protected boolean mIsSilentInvite;       //是否静默邀请

    protected UserBasicBean mFriendUser;     //好友信息
    protected RxLifecycleHelper mRxLifecycleHelper;
    /**
     * Shared call state. onEndCall replaces a null value with an empty CallCache, so the
     * settlement code that follows can still read it.
     */
    protected CallCache mCallCache;
    /**
     * Only read in this class: getCallId guards against null, while getChannelName,
     * getChannelType, onSendGift and callEstablishedAction use it without a check.
     */
    protected CallResult mCallResult;
    protected CallMessageHelper mCallMessageHelper;
    private final String[] mReportList = {"政治谣言", "淫秽色情", "垃圾广告", "侮辱诽谤", "恶意欺骗", "其他"};
    private final Integer[] mReportIds = {11, 1, 4, 12, 13, 10};
    /**
     * Event key that ties the 6-second auto-dismiss timer to the report dialog, so dismissing the
     * dialog cancels the timer.
     */
    private final String RX_REPORT_DISMISS = "RX_REPORT_DISMISS";
    /**
     * Set only in callEstablishedAction; onDestroy uses it to send the page-destroy tracking event
     * only for calls that were connected.
     */
    private boolean mCallEstablished;

    @CallSuper
    @Override
    protected void findView() {
        super.findView();
        mRxLifecycleHelper = new RxLifecycleHelper();
        // A page reopened from the float window takes CallManager's live cache first. A cache
        // without a CallResult is dropped in favour of the intent's parcelable "cache".
        if (getIntent().getBooleanExtra("isFloatWindow", false)) {
            mCallCache = CallManager.get().getCallCache();
        }
        if (mCallCache == null || mCallCache.getCallResult() == null) {
            mCallCache = getIntent().getParcelableExtra("cache");
        }

        mIsAutoAnswer = getIntent().getBooleanExtra("autoAnswer", false);
        mIsSilentInvite = getIntent().getBooleanExtra("silentInvite", false);
        // With no cache from either source, onEndCall(CallHistoryError) creates an empty CallCache
        // and ends the page with isHandler true.
        if (mCallCache == null) {
            showMessage("通话连接失败！");
            onEndCall(CallHistoryStatus.CallHistoryError);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation applies to every finish path, including the float-window and
        // end-call routes.
        overridePendingTransition(R.anim.live_slide_left_in, R.anim.live_slide_right_out);
    }

    /**
     * 通话主要界面初始化
     */
    @CallSuper
    @Override
    protected void initView() {
        super.initView();
        // Must exist before registerProcess fills it. The same instance is the IM call-complete
        // listener that onDestroy later removes.
        mCallMessageHelper = new CallMessageHelper();
        mBinding.callView.setICallControl(this);
        registerProcess();
        ImManager.get().addOnCallCompleteListener(mCallMessageHelper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Status 3 is set when the call is established, so leaving a live call restores it in
        // CallManager and shows a float window instead of stopping it.
        if (mCallCache != null && mCallCache.getRunStatus() == 3) {
            // 通话中退出界面时恢复通话并打开通话悬浮窗
            CallManager.get().restore(mCallCache);
            openCallFloatWindow();
        } else {
            if (mCallEstablished) {
                TrackerClickHouseUtil.INSTANCE.trackFinalClick(this, "call_page_destroy",
                        new TrackExtBean("call_id", getCallId()));
            }
            checkStopAutoCall();
        }
        ImManager.get().removeOnCallCompleteListener(mCallMessageHelper);
    }

    /**
     * An auto-waiting call whose user has auto call enabled resets the auto-call state and reopens
     * its float window. Every other call stops CallManager.
     */
    private void checkStopAutoCall() {
        if (mCallCache.isAutoWaitingCall() && UserUtil.isOpenAutoCall()) {
            CallManager.get().autoCallReset();
            FloatWindowManager.get().openCallAutoFloatWindow();
        } else {
            CallManager.get().stop();
        }
    }

    /**
     * Auto-waiting calls get the auto-call window; all others get the RTC window.
     */
    private void openCallFloatWindow() {
        if (mCallCache.isAutoWaitingCall()) {
            FloatWindowManager.get().openCallAutoFloatWindow();
        } else {
            FloatWindowManager.get().openCallRtcFloatWindow();
        }
    }

    /**
     * 根据运行状态确定是否需要修改为悬浮窗。
     */
    @SuppressLint("CheckResult")
    @Override
    public void changeToWindow() {
        // In status 0 or 1, a non-invite call moves to the wait float window, while an outgoing
        // invite stays on the page. In status 3, the page closes only once float-window permission
        // is granted, otherwise the permission is requested. Any other state just finishes.
        // Example: back pressed with status 1 and isInvite false opens the wait window.
        if (canToWaitFloatWindow()) {
            if (mCallCache != null && mCallCache.isInvite()) {
                return;
            }
            toWaitFloatWindow();
        } else if (mCallCache != null && mCallCache.getRunStatus() == 3) {
            FloatWindowUtil.checkFloatWindowPermission(this)
                    .compose(bindUntilEventDestroy())
                    .subscribe(b -> {
                        if (b) {
                            finish();
                        } else {
                            FloatWindowUtil.applyFloatWindowPermission(this);
                        }
                    }, throwable -> {
                        // A PermissionException supplies its own message for the dialog; any other
                        // error gets a generic text.
                        if (throwable instanceof PermissionException) {
                            FloatWindowUtil.showErrorDialog(this, throwable.getMessage());
                        } else {
                            FloatWindowUtil.showErrorDialog(this, "校验悬浮窗权限出错");
                        }
                        L.e(TAG, throwable);
                    });
        } else {
            finish();
        }
    }

    /**
     * Status 0 or 1 cancels an invite or rejects an incoming call, and status 3 closes manually. A
     * null cache or any other status ends the call with a null status and isHandler false.
     */
    public void closeCall() {
        if (mCallCache != null) {
            if (mCallCache.getRunStatus() == 0
                    || mCallCache.getRunStatus() == 1) {
                if (mCallCache.isInvite()) {
                    onManualInviteCancel();
                } else {
                    onManualRejected();
                }
                return;
            } else if (mCallCache.getRunStatus() == 3) {
                onManualCloseCall();
                return;
            }
        }
        onEndCall(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the page directly; it goes through changeToWindow, so an active call
        // moves to a float window instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            changeToWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean canToWaitFloatWindow() {
        return mCallCache != null && (mCallCache.getRunStatus() == 0
                || mCallCache.getRunStatus() == 1);
    }

    private void toWaitFloatWindow() {
        // The wait view gets the shared cache before the page finishes inside the window callback.
        FloatWindowManager.get().openCallWaitFloatWindow(isStart -> {
            CallAnswerWaitView.Companion.setShowIn(true);
            // The wait view is handed this page's call cache, also when it came from the float window.
            CallAnswerWaitView.Companion.setCallCache(mCallCache);
            finish();
        });
    }

    /**
     * 注册netty处理器
     */
    private void registerProcess() {
        // Each helper returned by the call view receives the shared CallCache before the array is
        // registered. The view and this activity are then registered as receivers, and
        // "viewEventRegisterSuccess" is posted only after all registrations.
        List<ICallNettyProcessHelper> list = mBinding.callView.registerProcess();
        int length = list.size();
        ICallNettyProcessHelper[] callNettyHelper = new ICallNettyProcessHelper[length];
        for (int i = 0; i < length; i++) {
            ICallNettyProcessHelper process = list.get(i);
            process.initData(mCallCache);
            callNettyHelper[i] = process;
        }
        mBinding.callView.initData(mCallCache);
        mCallMessageHelper.registerProcess(callNettyHelper);
        mCallMessageHelper.registerProcess(mBinding.callView, this);
        mCallMessageHelper.onPostCommand("viewEventRegisterSuccess", 0);
    }

    /**
     * 6秒后如果存在违规弹窗存在，认为已经超时，dismiss告警弹窗
     */
    @Subscribe(mode = ThreadMode.MAIN, tag = "tagCallMessageCallRisk")
    public void busMessageCallRisk(CallRiskExtMessage message) {
        // An alert that requires closing sets passive end type 2 and shows the back-close dialog
        // with the alert text or a default. It then ends the call as connected and handled,
        // skipping the warning logic below.
        if (message.isNeedClose()) {
            mCallCache.trackPassiveEndType = 2;
            CallUtil.showBackCloseDialog(TextUtils.isEmpty(message.content) ? "系统检测到您有违规行为，请您及时停止~" : message.content);
            onEndCall(CallHistoryStatus.CallHistoryConnected, true);
            return;
        }

        // Only one pending alert per side is handled. A self alert is dropped while isSelfYellow
        // is set, and a friend alert while isFriendYellow is set. Otherwise the matching flag is
        // set, and a self alert keeps its warn content only when isNeedWarn is true.
        if (message.isUserRiskStatus() && mCallCache.isSelfYellow()) {
            L.i("agoraFua", "当前已有自己的违规行为在处理中");
            return;
        } else if (!message.isUserRiskStatus() && mCallCache.isFriendYellow()) {
            L.i("agoraFua", "当前已有好友的违规行为在处理中");
            return;
        } else if (message.isUserRiskStatus()) {
            mCallCache.setSelfYellow(true);
            mCallCache.setSelfYellowWarnContent(message.isNeedWarn() ? message.getWarnContent() : null);
        } else {
            mCallCache.setFriendYellow(true);
        }
        if (message.isUserRiskStatus()) {
            // Self alerts only suspend screenshots; friend alerts also offer a report dialog.
            CallManager.get().getYellowCheckHelper().setSelfSuspendScreenShot();
        } else {
            CallManager.get().getYellowCheckHelper().setFriendSuspendScreenShot();
            final MyDialog dialog = MyDialog.Builder.create(this)
                    .setContent("对方涉嫌违规，是否举报？")
                    .setPositiveListener("确定")
                    .setNegativeListener("取消")
                    .setPositiveListener((dialog1, which) -> {
                        // The report page receives objectType 9, informantType 1 and the friend's
                        // id, so mFriendUser has to be set by now.
                        ARouter.getInstance()
                                .build("/user/informant")
                                .withInt("objectType", 9)
                                .withInt("informantType", 1)
                                .withLong("objectId", mFriendUser.getUserId())
                                .navigation();
                        dialog1.dismiss();
                    })
                    .setOnDismissListener(dialog1 -> mRxLifecycleHelper.unbindEvent(RX_REPORT_DISMISS))
                    .build();
            dialog.show();
            // The dialog closes itself after 6000 ms if it is still showing. The timer ends early
            // on destroy, or on dismiss through the RX_REPORT_DISMISS unbind.
            RxUtil.waitMain(6000L)
                    .compose(bindUntilEventDestroy())
                    .compose(mRxLifecycleHelper.bindUntilEvent(RX_REPORT_DISMISS))
                    .subscribe(aLong -> {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    });
        }

        // Reached by every alert that neither closed the call nor was dropped as a duplicate.
        viewYellow();
    }

    /**
     * Subclasses refresh the UI for the self and friend risk flags, after an alert and when the
     * check-finish event arrives.
     */
    protected abstract void viewYellow();

    /**
     * callEstablishedAction calls this with 0.
     */
    protected abstract void startYellowCheck(int type);

    @Subscribe(tag = "tagCallCheckYellowFinish")
    public void busCallCheckFinish(Boolean isCheck) {
        viewYellow();
    }

    @Override
    public void callEstablishedAction() {
        // Posts the current state on tagCallStart before setting status 3. It then starts risk
        // checking and the coin meter with the call's free time, and asks the presenter about the
        // knight option for the other user.
        mCallEstablished = true;
        RxBus.get().post(mCallCache.getState(), "tagCallStart");
        mCallCache.setRunStatus(3);
        startYellowCheck(0);
        CallCoinUpdateManager.get().start(mCallCache, mCallResult.getFreeTime());
        //判断是否骑士
        getPresenter().checkToBeKnight(mCallCache.getOtherUserId());
    }

    /**
     * Overrides must call super so the live-state check and the establishment bookkeeping still
     * run.
     */
    @CallSuper
    public void onCallEstablished() {
        CallUtil.checkLiveState();
        callEstablishedAction();
    }

    @Subscribe(mode = ThreadMode.MAIN, tag = "tagCallStop")
    public void busCallClose(Boolean isFinish) {
        // The stop event from the bus ends the call as handled, with no history status.
        onEndCall(null, true , true);
    }

    @Subscribe(tag = "tagUserLogout")
    public void busLogout(Integer type) {
        // Logout ends the call as handled, with no history status.
        onEndCall(null, true);
    }

    @CallSuper
    public void onUserLeave() {
        // Acts only on an established call. Both branches end the call as connected but unhandled.
        // The invite branch first sets isFriendLeave, and onEndCall's status 4 also blocks a
        // repeat.
        if (!mCallCache.isFriendLeave && mCallCache.getRunStatus() == 3) {
            if (!mCallCache.isInvite()) {
                onEndCall(CallHistoryStatus.CallHistoryConnected, false);
            } else {
                mCallCache.isFriendLeave = true;
                onEndCall(CallHistoryStatus.CallHistoryConnected, false);
            }
        }
    }

    @CallSuper
    public void onEndCall(CallHistoryStatus status, boolean isHandler, boolean isFinish) {
        // A null cache is replaced so settlement can still run, for example after findView found
        // no cache.
        if (mCallCache == null) {
            mCallCache = new CallCache();
        }
        // Earned coins and status 4 are written to the cache before it is passed to CallUtil.
        mCallCache.earnCoin = CallCoinUpdateManager.get().getTotalCoin();  //结算累计总金额
        mCallCache.setRunStatus(4);
        long durationTime = CallCoinUpdateManager.get().getDurationTime();
        // A duration of zero or less means the call never ran, so it is rejected with the given
        // status. Otherwise a pay user releases here, and anyone else goes to onAssessFinish,
        // which releases and finishes without removing the page from ActivityCollector. Example:
        // duration 0 calls rejectCall; duration 45 with isPayUser false calls
        // onAssessFinish(mCallResult, false, isHandler).
        if (durationTime <= 0) {
            CallUtil.rejectCall(mCallCache, status, isHandler);
        } else {
            if (mCallCache.isPayUser()) {
                CallUtil.releaseCall(mCallCache, isHandler);
            } else {
                onAssessFinish(mCallResult, false, isHandler);
                return;
            }
        }
        ActivityCollector.get().removeActivity(this);
        finish();
    }

    /**
     * Two-argument form with isFinish false.
     */
    public void onEndCall(CallHistoryStatus status, boolean isHandler) {
        onEndCall(status, isHandler, false);
    }

    public void onAssessFinish(@Nullable CallResult result, boolean survivalMode, boolean isHandler) {
        // A non-null result overrides the metered earnCoin with its own coin value before release.
        if (result != null) {
            mCallCache.earnCoin = result.getCoin();
        }

        CallUtil.releaseCall(mCallCache, isHandler);
        finish();
    }

    @Override
    public void onManualAnswer() {
        getPresenter().answer();
    }

    @Override
    public void onManualInviteCancel() {
        // Cancelling an outgoing invite is recorded as CallHistoryCancelled and marked as handled.
        onEndCall(CallHistoryStatus.CallHistoryCancelled, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onCallAnswerFail(String msg) {
        showMessage(msg);
        onEndCall(CallHistoryStatus.CallHistoryError);
    }

    @Override
    public void onSendGift(GiftSendInfo giftSendInfo) {
        // An owned item of goods type 2 is used as a prop. Otherwise type 7 is sent as a change
        // gift, and anything else as a normal gift, marked free when its id equals the call's free
        // gift id. Example: ownCount 3 and goodsType 2 calls userProp even when type is 7.
        if (giftSendInfo.getBean().getOwnCount() > 0 && giftSendInfo.getBean().getGoodsType() == 2) {
            getPresenter().userProp(mFriendUser, giftSendInfo.getBean());
        } else {
            if (giftSendInfo.getBean().getType() == 7) {
                getPresenter().sendChangeGift(mFriendUser, giftSendInfo.getBean()
                        , giftSendInfo.getNewNumber(), getTrackName());
            } else {
                getPresenter().sendGift(mFriendUser, giftSendInfo.getBean(),
                        giftSendInfo.getNewNumber(),
                        giftSendInfo.getBean().getId() == mCallResult.getFreeGiftId(), getTrackName());
            }
        }
    }

    @Override
    public void onSendChangeGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number, ChangeGiftResult changeGiftResult) {

    }

    @Override
    public void onSendGiftSuccess(UserBasicBean userBean, GiftBean giftBean, int number) {

    }

    @Override
    public void userPropSuccess(UserBasicBean userBean, GiftBean giftBean) {
        // Builds the local display bean: the animation URL becomes the large image, special type
        // 2, count 1, with the current user as sender.
        giftBean.setAimPicLarge(giftBean.getAnimationUrl());
        giftBean.setSpecType(2);
        UserGiftBean userGiftBean = new UserGiftBean(giftBean, new UserBasicBean(UserUtil.getUserBean()));
        userGiftBean.setCount(1);

        userGiftBean.userBean = new LiveUserBean(UserUtil.getUserId(), UserUtil.getNickname(), UserUtil.getHeadUrl());

        CallGiftMessage callGiftMessage = new CallGiftMessage(userGiftBean);
        //插入一条自定义消息
        ChatMessage chatMessage = new ChatMessage("singleMessage",
                null, 131104L, String.valueOf(UserUtil.getUserId()),
                String.valueOf(userBean.getUserId()),
                String.format("%s使用了了%s", UserUtil.getNickname(), giftBean.getName()),
                GsonUtil.toJson(callGiftMessage),
                new BaseUserMessage(userBean.getHeadUrl(), userBean.getNickname(), userBean.getSex(), userBean.getBirthday()));
        getPresenter().sendGift(chatMessage);
        // The same UserGiftBean is posted as "viewCallGift" to the registered processors.
        mCallMessageHelper.onPostCommand("viewCallGift", userGiftBean);
    }

    @Override
    public void onEndCall(CallHistoryStatus status) {
        // Only CallHistoryError counts as handled; any other status, including null, ends with
        // isHandler false.
        onEndCall(status, status == CallHistoryStatus.CallHistoryError);
    }

    @Override
    public void showLoading(String message) {
        // The dialog cannot be cancelled by the user and is shown through the base class's
        // mLoadingDialog.
        LoadingDialog.Builder.create(message)
                .setCancelable(false)
                .setWaitTime(500)
                .show(mLoadingDialog);
    }

    @Override
    public String getChannelName() {
        return mCallResult.getChannelName();
    }

    @Override
    public int getChannelType() {
        // Returns 1 when the CallResult's video switch flag is on, otherwise 0.
        return mCallResult.isAgoraVideoSwitch() ? 1 : 0;
    }

    @Override
    public boolean isInvite() {
        return mCallCache.isInvite();
    }

    /**
     * 展示绑定骑士
     */
    @Override
    public void showToBeKnight(boolean show) {
        mBinding.callView.mCallingBinding.imgToBeKnight.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void toBeKnight(long knightUserId) {
        getPresenter().toBeKnight(knightUserId);
    }

    @Override
    public long getCallId() {
        // Returns 0 while no CallResult is set, so tracking callers such as onDestroy get a value.
        if (mCallResult == null) {
            return 0;
        } else {
            return mCallResult.getCallId();
        }
    }

    @Override
    public void syncCallPending() {
        getPresenter().syncCallPending();
    }

    @Override
    public String getTrackExt() {
        // Builds a small JSON string, for example call id 123 gives {"call_id":"123"}; returns
        // null when the cache or its result is missing.
        if (mCallCache != null && mCallCache.getCallResult() != null) {
            return String.format("{\"call_id\":\"%s\"}", mCallCache.getCallResult().getCallId());
        }
        return null;
    }

    @Override
    public void setNotAnswerStrangeCall(boolean isCheck) {
        mCallCache.muteStrangeCall = isCheck;
    }

    @Override
    public Boolean isMuteStrangeCall() {
        return mCallCache.muteStrangeCall;
    }

    protected void playSound() {
        // Auto-waiting calls stay silent; other calls play the ring tone.
        if (mCallCache.isAutoWaitingCall()) {
            return;
        }
        AVChatSoundManager.instance().play(AVChatSoundManager.RingerTypeEnum.RING);
    }

    protected void requestMediaPermission(int callType, OnCallListener listener) {
        PermissionManager.checkCallPermission(callType, new OnCallListener() {
            @Override
            public void onFailed() {
                // On denial the caller's listener runs first, then the call ends as cancelled and
                // handled.
                listener.onFailed();
                onEndCall(CallHistoryStatus.CallHistoryCancelled, true);
                finish();
            }

            @Override
            public void onCall() {
                listener.onCall();
            }
        });
    }

    /**
     * 重置背景图片
     */
    protected void resetBgView() {
        // Call type 2 in status 3 clears and hides the background. Otherwise the background is
        // shown with the friend's certified cover scaled to 400, or the default cover, blurred at
        // 30. Without mFriendUser the view is only made visible.
        if (mCallCache.getCallType() == 2 && mCallCache.getRunStatus() == 3) {
            GlideApp.with(this)
                    .clear(mBinding.backgroundImage);
            mBinding.backgroundImage.setImageResource(0);
            mBinding.backgroundImage.setBackgroundResource(0);
            mBinding.backgroundImage.setVisibility(View.GONE);
        } else {
            mBinding.backgroundImage.setVisibility(View.VISIBLE);
            if (mFriendUser != null) {
                GlideApp.with(this)
                        .load(!TextUtils.isEmpty(mFriendUser.getUserCertifiedCoverPic()) ? ImageUtil.scaleImageUrl(mFriendUser.getUserCertifiedCoverPic(), 400)
                                : ImageUtil.formatLoadUrl(mFriendUser.getDefCoverPic()))
                        .normal()
                        .blur(30)
                        .into(mBinding.backgroundImage);
            }
        }
    }

    /**
     * Repeats the initData steps of registerProcess so the helpers and the view pick up the
     * current CallCache. It neither re-registers them with the message helper nor posts the
     * success command.
     */
    protected void resetProcessData() {
        List<ICallNettyProcessHelper> list = mBinding.callView.registerProcess();
        int length = list.size();
        ICallNettyProcessHelper[] callNettyHelper = new ICallNettyProcessHelper[length];
        for (int i = 0; i < length; i++) {
            ICallNettyProcessHelper process = list.get(i);
            process.initData(mCallCache);
            callNettyHelper[i] = process;
        }
        mBinding.callView.initData(mCallCache);
    }

    @Override
    public void onReceive(@NonNull String commandType, @NonNull Object receiveObject) {
        switch (commandType) {

        }
    }

    @Override
    public int doSpecialPurpose() {
        // Reports the shared live-or-call purpose constant.
        return StaticConstant.INSTANCE.getTYPE_LIVE_OR_CALL();
    }

    @Override
    public List<String> registerCommand() {
        return Collections.emptyList();
    }
}
