/*
 * Shows the call screen content and routes its controls. initData fills the calling header from a
 * CallCache and picks the answer button and state text. Click handlers send media toggles to
 * RtcEngine and call actions to the ICallControl from setICallControl. The per-second bus event
 * updates the timer, the quick gift view and the countdown. As a command processor, the view takes
 * "viewCallGift" and "viewEventRegisterSuccess", and registerProcess hands the countdown view out
 * as a further processor. setICallControl and initData must come before taps and commands, which
 * read those fields.
 */
package com.symeto.applive.component.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symeto.applive.R;
import com.symeto.applive.component.call.command.ICallNettyProcessHelper;
import com.symeto.applive.databinding.LiveViewCallBinding;
import com.symeto.applive.databinding.LiveViewCallCallingBinding;
import com.symeto.applive.interfaces.ICallControl;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.server.entity.message.UserGiftBean;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libbase.base.view.BaseRxView;
import com.symeto.libbase.helper.netty.helper.INettyProcessVoidHelper;
import com.symeto.libbase.utils.image.ImageUtil;
import com.symeto.libbase.utils.image.glide.GlideApp;
import com.symeto.libbase.utils.text.TimeUtil;
import com.symeto.libservice.component.gift.GiftPageDialog;
import com.symeto.libservice.server.entity.CallUpdateSecondBean;
import com.symeto.libservice.server.entity.UserBasicBean;
import com.symeto.stubs.rtc.RtcEngine;
import com.xiuyukeji.rxbus.Subscribe;
import com.xiuyukeji.rxbus.ThreadMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The call screen's content: the friend, the call's state, its controls and running views. */
public class CallView extends BaseRxView<LiveViewCallBinding> implements INettyProcessVoidHelper<Object> {
    public LiveViewCallCallingBinding mCallingBinding;
    private ICallControl mICallControl;
    private CallCache mCallCache;

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        mCallingBinding = mBinding.calling;
        // The listener reads mICallControl only at tap time, so the control may be set after
        // initView.
        mCallingBinding.tvAnswer.setOnClickListener(v -> mICallControl.onManualAnswer());
    }

    public void setICallControl(ICallControl control) {
        mICallControl = control;
    }

    public List<ICallNettyProcessHelper> registerProcess() {
        // The countdown view is the only extra processor offered.
        return Collections.singletonList(mBinding.countDownView);
    }

    public void initData(CallCache cache) {
        mCallCache = cache;
        UserBasicBean friend = cache.getFriendUser();
        // With no friend in the cache, the name and avatar keep the layout's values.
        if (friend != null) {
            mCallingBinding.tvName.setText(friend.getNickname());
            GlideApp.with(getContext()).load(ImageUtil.formatLoadUrl(friend.getHeadUrl())).normal()
                    .into(mCallingBinding.ivHead);
        }
        int status = cache.getRunStatus();
        // Shown only on the receiving side before answering, the same condition under which
        // CallActivity rings.
        mCallingBinding.tvAnswer.setVisibility(status == 0 && !cache.isInvite() ? VISIBLE : GONE);
        // Checks run in order: status 3, then status 1, then invite, then call type. For example,
        // status 0 on a received call of type 2 shows the video invite text, and type 1 shows the
        // voice text.
        mCallingBinding.tvState.setText(status == 3 ? "通话中" : status == 1 ? "正在接通…"
                : cache.isInvite() ? "等待对方接听…" : cache.getCallType() == 2 ? "邀请你视频通话" : "邀请你语音通话");
    }

    /** Masks the side flagged by the risk check. */
    public void viewYellow(CallCache cache) {
        mBinding.tvSelfYellow.setVisibility(cache.isSelfYellow() ? VISIBLE : GONE);
        // When the cache has no warning text, a fixed default is shown.
        mBinding.tvSelfYellow.setText(cache.getSelfYellowWarnContent() != null
                ? cache.getSelfYellowWarnContent() : "您的画面涉嫌违规，已屏蔽");
        mBinding.tvFriendYellow.setVisibility(cache.isFriendYellow() ? VISIBLE : GONE);
    }

    @Subscribe(mode = ThreadMode.MAIN, tag = "tagCallStart")
    public void busCallStart(Object state) {
        // The quick gift view is set up when the call starts. A screen reopened mid-call does the
        // same in onReceive.
        mBinding.quickGiftView.init(mICallControl);
    }

    @Subscribe(mode = ThreadMode.MAIN, tag = "tagCallUpdateSecond")
    public void busCallUpdateSecond(CallUpdateSecondBean bean) {
        // currentTime is in seconds, and the formatter takes milliseconds. For example, 75 becomes
        // 75000.
        mBinding.tvTime.setText(TimeUtil.formatTimeMs(bean.currentTime * 1000));
        mBinding.quickGiftView.onUpdateTime(bean);
        mBinding.countDownView.onUpdateTime(bean);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_recharge) {
            CallCoinUpdateManager.get().showRechargeDialog();
        } else if (view.getId() == R.id.imgToBeKnight) {
            mICallControl.toBeKnight(mCallCache.getOtherUserId());
        }
    }

    public void onActionClick(View view) {
        int id = view.getId();
        if (id == R.id.muteLayout) {
            // toggle returns the new selected state. A selected control mutes the local audio.
            RtcEngine.get().muteLocalAudio(toggle(view, "取消静音", "静音"));
        } else if (id == R.id.speakerLayout) {
            RtcEngine.get().setSpeakerphone(toggle(view, "关闭免提", "免提"));
        } else if (id == R.id.iv_tips_close) {
            mBinding.tipsBar.setVisibility(GONE);
        } else if (id == R.id.giftLayout) {
            new GiftPageDialog(getContext(), mICallControl).show();
        } else if (id == R.id.changeToSmallWindow) {
            mICallControl.changeToWindow();
        } else if (id == R.id.rootScreen) {
            mBinding.controlLayout.setVisibility(mBinding.controlLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.changeCameraView) {
            // The label follows the toggle, but switchCamera flips the camera whatever the
            // returned state is.
            toggle(view, "后置", "前置");
            RtcEngine.get().switchCamera();
        } else if (id == R.id.img_beauty_set) {
            RtcEngine.get().setBeautyEffect(toggle(view, "美颜开", "美颜"));
        } else if (id == R.id.closeCall) {
            mICallControl.closeCall();
        }
    }

    /** Flips the control's selected state and says it; answers the new state. */
    private boolean toggle(View view, String on, String off) {
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        ((TextView) view).setText(selected ? on : off);
        return selected;
    }

    @Override
    public void onReceive(@NonNull String command, @NonNull Object data) {
        if ("viewCallGift".equals(command)) {
            // This payload is the UserGiftBean posted by CallActivity.showSentGift.
            UserGiftBean gift = (UserGiftBean) data;
            mBinding.tvGift.setVisibility(VISIBLE);
            mBinding.tvGift.setText(String.format("%s 送出 %s x%d", gift.userBean.getNickname(),
                    gift.getGift().getName(), gift.getCount()));
        } else if (mCallCache.getRunStatus() == 3) {
            // viewEventRegisterSuccess on a screen reopened mid-call
            mBinding.quickGiftView.init(mICallControl);
        }
    }

    @NonNull
    @Override
    public List<String> registerCommand() {
        // onReceive treats any command other than "viewCallGift" as "viewEventRegisterSuccess".
        return Arrays.asList("viewCallGift", "viewEventRegisterSuccess");
    }
}
