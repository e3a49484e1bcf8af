/*
 * Shows a small animated panel during a call that offers a few quick-send gifts to paying users,
 * or a one-time message to the others. init reads the call state from CallManager and stores the
 * gift config, the send listener and the paying flag; onUpdateTime does nothing until that config
 * is set. At the first second of each minute, a paying user at a configured minute triggers a
 * request for a gift list, which fills the slot views and shows the panel with a title for a set
 * number of seconds. Tapping a slot hides the panel, then either opens recharge when coins fall
 * short or hands the gift to the listener.
 */
package com.symeto.applive.component.call.running;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.GenericTransitionOptions;
import com.symeto.applive.R;
import com.symeto.applive.R2;
import com.symeto.applive.databinding.LiveViewCallQuickGiftBinding;
import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.api.CallApiServer;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libbase.base.view.BaseRxView;
import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libbase.utils.image.anim.AnimUtil;
import com.symeto.libbase.utils.image.glide.GlideApp;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libbase.utils.rx.RxUtil;
import com.symeto.libservice.component.gift.GiftPageDialog;
import com.symeto.libservice.component.gift.GiftSendInfo;
import com.symeto.libservice.manager.app.GiftManager;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.entity.CallUpdateSecondBean;
import com.symeto.libservice.server.entity.call.CallGiftDiscoverConfigBean;
import com.symeto.libservice.server.impl.bean.ListResult;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.tracker.Tracker;

import java.util.List;

public class CallQuickGiftView extends BaseRxView<LiveViewCallQuickGiftBinding> {

    /**
     * Set in init from the call cache; in onUpdateTime it chooses between the timed gift list and
     * the single message.
     */
    private boolean mIsPayUser;//是否是付费用户
    /**
     * Stays null if init returns early, which keeps onUpdateTime a no-op; onUpdateTime also
     * switches its isOpenThisMode flag off to end the feature.
     */
    private CallGiftDiscoverConfigBean mCallGiftConfig;
    private GiftPageDialog.OnGiftPageListener mGiftSendListener;

    public CallQuickGiftView(@NonNull Context context) {
        super(context);
    }

    public CallQuickGiftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallQuickGiftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Starts hidden; only showContent brings the panel in.
        this.setVisibility(GONE);
    }

    //请求随机礼物列表
    private void reqQuickGiftList() {
        // The two compose steps tie the request to this view's detach and event bindings;
        // setVisibility calls unbindEvent(this) whenever the panel is hidden.
        CallApiServer.get()
                .getQuickGiftList()
                .compose(bindUntilEventDetach())
                .compose(bindEvent(this))
                .subscribe(result -> {
                            setGiftList(result.getList());
                        }, e -> {
                            // A ServerException message is shown as is; any other error shows a
                            // fixed text.
                            showMessage(e instanceof ServerException ? e.getMessage() : "随机礼物，获取失败！");
                        }
                );
    }

    private void setGiftList(List<GiftBean> list) {
        // A null or empty list leaves the slots and the panel untouched, so nothing is shown.
        if (CollectionUtils.isEmpty(list)) return;
        // Slot i shows gift i; with three gifts and four slots, the fourth slot is hidden.
        for (int i = 0; i < mBinding.groupGiftQuickList.getChildCount(); i++) {
            ViewGroup child = (ViewGroup) mBinding.groupGiftQuickList.getChildAt(i);
            if (list.size() > i) {
                GiftBean gift = list.get(i);
                // Each slot must hold an ImageView at index 0 and a TextView at index 1, or the
                // casts throw.
                ImageView giftImg = (ImageView) child.getChildAt(0);
                TextView giftNum = (TextView) child.getChildAt(1);
                GlideApp.with(getContext())
                        .load(GiftManager.get().getUrl(gift.getPic()))
                        .transition(GenericTransitionOptions.withNoTransition())
                        .into(giftImg);
                giftNum.setText(String.valueOf(gift.getCoin()));
                // The tag is what the slot's click listener in initListener reads to know which
                // gift to send.
                child.setTag(gift);
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
        showContent(mCallGiftConfig.getPayViewTitle(), mCallGiftConfig.getPayViewSeconds());
    }

    public void init(GiftPageDialog.OnGiftPageListener listener) {
        CallCache cache = CallManager.get().getCallCache();
        if (cache == null) return;
        // A call with free time returns before any config is stored, so quick gifts stay off for
        // that call.
        if (cache.getCallResult().getFreeTime() > 0) {//免费时长
            return;
        }
        // If there is no helper, the config keeps whatever value it already had.
        if (CallManager.get().getGiftCountHelper() != null) {
            mCallGiftConfig = CallManager.get().getGiftCountHelper().getGiftDiscoverConfig();
        }
        if (mCallGiftConfig == null) {
            L.e(TAG, "CallGiftDiscoveryConfig is null");
            return;
        }
        mGiftSendListener = listener;
        mIsPayUser = cache.isPayUser();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Listeners are set once on every slot; the tag set later by setGiftList decides what a
        // tap does, and a slot with no GiftBean tag only hides the panel.
        for (int i = 0; i < mBinding.groupGiftQuickList.getChildCount(); i++) {
            mBinding.groupGiftQuickList.getChildAt(i).setOnClickListener(slot -> {
                setVisibilityAnim(GONE);
                Tracker.get().trackFinalClick(Tracker.get().getLastPage(), "gift_giving");//礼物点击
                if (slot.getTag() != null && slot.getTag() instanceof GiftBean) {
                    // Only a price above the total coins blocks sending, so a 100-coin gift with
                    // exactly 100 coins is sent.
                    if (((GiftBean) slot.getTag()).getCoin() > UserUtil.getTotalCoin()) {
                        CallCoinUpdateManager.get().showRechargeDialog();
                        showMessage("您的余额不足，不可以赠送该礼物哦~");
                    } else {
                        if (mGiftSendListener != null) {
                            // Quick gifts are always sent with a count of 1.
                            mGiftSendListener.onSendGift(new GiftSendInfo((GiftBean) slot.getTag(), 1));
                        }
                    }
                }
            });
        }
    }

    @OnClick(R2.id.tv_quickGiftPoint)
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_quickGiftPoint == id) {
            setVisibilityAnim(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running in or out animation so it does not keep acting on a detached view.
        AnimUtil.cancel(this);
    }

    //计时回调 每分钟第一秒时处理
    public void onUpdateTime(CallUpdateSecondBean bean) {
        if (mCallGiftConfig == null) return;
        if (!mCallGiftConfig.isOpenThisMode) return;
        long time = bean.currentTime;
        // The time is in seconds, so this fires at 1, 61, 121 and so on; at 121 the current minute
        // is 2.
        if (time % 60 == 1) {
            int currentMinute = (int) (time / 60);
            if (mIsPayUser) {
                // The last entry of minuteList is taken as the final minute. With [1, 3, 5],
                // minute 5 turns the mode off, but the request for that same tick still goes out.
                if (currentMinute >= mCallGiftConfig.minuteList.get(mCallGiftConfig.minuteList.size() - 1)) {
                    mCallGiftConfig.isOpenThisMode = false;
                }
                if (mCallGiftConfig.minuteList.contains(currentMinute))
                    reqQuickGiftList();
            } else {
                // For other users the mode is turned off at the first tick with minute 1 or more,
                // so the message appears at most once, at second 61.
                if (currentMinute >= 1) {
                    mCallGiftConfig.isOpenThisMode = false;
                }
                if (currentMinute == 1) {
                    // The gift slots are hidden and only the title text is shown.
                    mBinding.groupGiftQuickList.setVisibility(GONE);
                    showContent(mCallGiftConfig.getProfitViewTitle(), mCallGiftConfig.getProfitViewSeconds());
                }
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding releases the event bindings used by the gift request and the auto-hide timer.
        if (visibility != VISIBLE) {// 隐藏时停止事件监听
            unbindEvent(this);
        }
    }

    private void showContent(String title, int seconds) {
        setVisibilityAnim(VISIBLE);
        mBinding.tvQuickGiftPoint.setText(title);
        // The panel hides itself after the given seconds, for example 5 becomes a 5000 ms wait;
        // each call schedules its own hide.
        RxUtil.waitMain(seconds * 1000)
                .compose(bindUntilEventDetach())
                .compose(bindEvent(this))
                .subscribe(aLong -> {
                    setVisibilityAnim(GONE);
                });
    }

    private void setVisibilityAnim(int visibility) {
        if (visibility == VISIBLE) {
            AnimUtil.in(this);
        } else {
            AnimUtil.out(this);
        }
    }
}
