/*
 * Drives the live room header, which shows the host ID and title or nickname, a follow button,
 * heat and like counts, coins, the visitor count, an announcement entry and the user list, all
 * read from the shared mLiveBean. Each registered command arrives through onReceive: "viewEnter"
 * fills everything through enterView, and room events refresh one counter or the user list.
 * "viewFollow" updates the follow button and, on follow, plays a fan-club guide that widens, waits
 * 3 seconds, then narrows. Clicks are tracked, then routed to RxBus posts, ARouter pages, a follow
 * command or the fans dialog. The guide and its pending timer are torn down on detach and on
 * "viewSwitch".
 */
package com.symeto.applive.component.live.command;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.symeto.applive.R;
import com.symeto.applive.R2;
import com.symeto.applive.databinding.LiveDialogHeadItemBinding;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.applive.ui.dialog.LiveUserVisitorsDialog;
import com.symeto.applive.ui.dialog.fans.LiveFansDialog;
import com.symeto.applive.utils.LiveUtil;
import com.symeto.libbase.utils.image.anim.AnimUtil;
import com.symeto.libbase.utils.rx.RxUtil;
import com.symeto.libbase.utils.text.TUtils;
import com.symeto.libbase.utils.view.ViewUtil;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.track.ITrackView;
import com.symeto.tracker.Tracker;
import com.xiuyukeji.rxbus.RxBus;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <pre>
 *     desc   : 直播头部控制器
 * </pre>
 */
public class LiveHeadView extends LiveBaseNettyView<LiveDialogHeadItemBinding> implements ITrackView {
    /**
     * Tag passed to bindEvent and unbindEvent so the pending 3-second collapse can be dropped on
     * its own, without touching other subscriptions.
     */
    private final String RX_FANS_GUIDE_ANIM = "rxFansGuideAnim";

    /**
     * Holds only the latest guide animator, since each fansGuideAnim call replaces it, so
     * cancelFansGuideAnimator can stop only the most recent one.
     */
    private ValueAnimator mFansGuideAnimator;

    public LiveHeadView(Context context) {
        super(context);
    }

    public LiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the guide completely: first the pending collapse timer, then the view animation and
     * the width animator, and last it hides the label, so nothing left running can show it again.
     */
    private void cancelFansGuideAnimator() {
        unbindEvent(RX_FANS_GUIDE_ANIM);

        AnimUtil.cancel(mBinding.tvJoinFansGuide);

        if (mFansGuideAnimator != null) {
            // Cancelling calls onAnimationEnd, which would schedule a new collapse after the unbind.
            mFansGuideAnimator.removeAllListeners();
            mFansGuideAnimator.cancel();
        }

        mBinding.tvJoinFansGuide.setVisibility(GONE);
    }

    /**
     * 显示或隐藏头部信息
     *
     * @param isHide 是否隐藏
     */
    private void editState(boolean isHide) {
        // All four header parts share one visibility: "viewEditShow" hides them and "viewEditHide"
        // shows them again.
        int visibility = isHide ? GONE : VISIBLE;
        mBinding.groupHeader.setVisibility(visibility);
        mBinding.groupNum.setVisibility(visibility);
        mBinding.groupUser.setVisibility(visibility);
        mBinding.tvLiveId.setVisibility(visibility);
    }

    /**
     * With in true, the label widens from 40dp to 76dp and then calls this method with false 3
     * seconds later to shrink back. Widening is skipped when the viewer has already joined the fan
     * club, but shrinking always runs.
     */
    private void fansGuideAnim(final boolean in) {
        if (in && mLiveBean.getUserBean().isFansJoin()) {
            return;
        }

        mBinding.tvJoinFansGuide.setVisibility(VISIBLE);
        // The label stays blank while it is resized, and its text is set only once the widening
        // ends.
        mBinding.tvJoinFansGuide.setText("");


        int smallWidth = SizeUtils.dp2px(40);
        int largeWidth = SizeUtils.dp2px(76);

        mFansGuideAnimator = new ValueAnimator();
        mFansGuideAnimator.setDuration(260);
        mFansGuideAnimator.setInterpolator(new LinearInterpolator());
        int startWidth = in ? smallWidth : largeWidth;
        int endWidth = in ? largeWidth : smallWidth;
        mFansGuideAnimator.setObjectValues(startWidth, endWidth);
        // Linear interpolation written out by hand as start - fraction*(start-end). For example,
        // with start 40, end 76 and fraction 0.5, it gives 40 - 0.5*(-36) = 58.
        mFansGuideAnimator.setEvaluator((fraction, startValue, endValue) -> (int) (startWidth - (fraction * (startWidth - endWidth))));
        // Each frame writes the interpolated width straight to the label.
        mFansGuideAnimator.addUpdateListener(animation -> ViewUtil.setWidth(mBinding.tvJoinFansGuide, (Integer) animation.getAnimatedValue()));
        mFansGuideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (in) {
                    mBinding.tvJoinFansGuide.setText("加入粉丝团");
                    // The collapse timer is bound both to detach and to the RX_FANS_GUIDE_ANIM
                    // tag, so detaching or cancelFansGuideAnimator stops it before it fires.
                    RxUtil.waitMain(3000)
                            .compose(bindUntilEventDetach())
                            .compose(bindEvent(RX_FANS_GUIDE_ANIM))
                            .subscribe(aLong -> fansGuideAnim(false));
                } else {
                    // After shrinking, the label is passed to AnimUtil.out instead of being set to
                    // GONE here.
                    AnimUtil.out(mBinding.tvJoinFansGuide);
                }
            }
        });
        mFansGuideAnimator.start();
    }


    /**
     * Opens the fans list route with the host's ID and head image, the room's fan name, and the
     * viewer's join state and fan name.
     */
    private void toFansList(LiveUserBean hostBean, LiveUserBean userBean) {
        ARouter.getInstance().build("/live/fansList")
                .withLong("liveId", mLiveBean.getLiveId())
                .withInt("type", mLiveBean.getType())
                .withLong("userId", hostBean.getUserId())
                .withString("headUrl", hostBean.getHeadUrl())
                .withString("fansName", mLiveBean.getFansName())
                .withBoolean("isJoin", userBean.isFansJoin())
                .withString("joinFansName", userBean.getFansName())
                .navigation();


    }

    /**
     * The follow button is always made visible. Its selected state records whether the viewer
     * follows the host or is the host, and onClick reads that state later.
     */
    public void attention(boolean isAttention) {
        mBinding.attention.setVisibility(VISIBLE);
        if (isAttention) {
            updateFans();
        }

        mBinding.attention.setSelected(isAttention);
    }

    protected void enterView() {
        LiveUserBean hostBean = mLiveBean.getHostUserBean();
        // The ID shown is the host's user ID, not the live ID.
        mBinding.tvLiveId.setText(String.format(Locale.getDefault(), "ID:%d", hostBean.getUserId()));
        // The room title wins, and the host nickname is used when the title is null or empty.
        if (!TextUtils.isEmpty(mLiveBean.getTitle())) {
            mBinding.name.setText(mLiveBean.getTitle());
        } else {
            mBinding.name.setText(hostBean.getNickname());
        }

        mBinding.nameLayout.requestLayout();

        // The host counts as following, so the button shows as selected in their own room.
        attention(LiveUtil.isHost(mLiveBean) || mLiveBean.getUserBean().isFollow());

        updateUserAndSupport();

        updateCoin();

        updateAnnounce();

        mBinding.userList.replaceData();

        updateVisitorNum();
    }

    @Override
    public void initData(LiveBean liveBean) {
        super.initData(liveBean);
        // The user list gets the same LiveBean, so it and the header counters read one object.
        mBinding.userList.initData(liveBean);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R2.id.groupHeader, R2.id.attention, R2.id.groupCoinNumber, R2.id.tvAnnounce})
    void onClick(View v) {
        // Every click is tracked before routing, including clicks that end up doing nothing.
        Tracker.get().trackClick(this, v);
        if (v.getId() == R.id.groupHeader) {
            RxBus.get().post(mLiveBean.getHostUserBean(), "tagLiveUserCard");
        } else if (v.getId() == R.id.attention) {
            final LiveUserBean hostBean = mLiveBean.getHostUserBean();
            LiveUserBean userBean = mLiveBean.getUserBean();
            // The host always goes to the fans list. A viewer who does not follow sends
            // "operateFollow" with the host ID. A follower who has joined opens the fans list, and
            // a follower who has not joined gets the fans dialog only while the button is
            // selected.
            if (LiveUtil.isHost(mLiveBean)) {
                toFansList(hostBean, userBean);
                return;
            }

            if (!userBean.isFollow()) {
                postCommand("operateFollow", hostBean.getUserId());
            } else {
                if (userBean.isFansJoin()) {
                    toFansList(hostBean, userBean);
                } else {
                    if (v.isSelected()) {
                        new LiveFansDialog(getContext(), mLiveBean).show();
                    }
                }
            }
        } else if (v.getId() == R.id.groupCoinNumber) {
            ARouter.getInstance().build("/live/liveRank")
                    .withLong("liveId", mLiveBean.getLiveId())
                    .withInt("type", mLiveBean.getType())
                    .navigation();
        } else if (v.getId() == R.id.tvAnnounce) {
            // Posts 0 on the "tagLiveAnnounce" tag. Any listener of that tag handles the
            // announcement.
            RxBus.get().post(0, "tagLiveAnnounce");
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the guide so its animator and timer do not touch the binding once the view is
        // detached.
        cancelFansGuideAnimator();
    }

    @Override
    public void onReceive(@NonNull String command, @NonNull Object data) {
        switch (command) {
            case "viewEnter": {
                enterView();
                break;
            }

            case "roomEnter": {
                final LiveUserBean item = (LiveUserBean) data;

                // The viewer's own entry is skipped, so the list and count change only for other
                // users.
                if (item.getUserId() != UserUtil.getUserId()) {
                    mBinding.userList.enter(item);
                    updateVisitorNum();
                }

                break;
            }

            case "roomExit": {
                final LiveUserBean item = (LiveUserBean) data;

                mBinding.userList.exit(item);
                // Exits have no self check, and the count is recomputed from the size of
                // mLiveBean's user list.
                updateVisitorNum();

                break;
            }

            case "roomSupport":
            case "roomViews": {
                updateUserAndSupport();
                break;
            }

            case "roomFans": {
                updateFans();
                break;
            }

            case "roomCoin": {
                updateCoin();
                break;
            }
            case "roomDayTotalRank":
            case "roomLinkStart":
            case "roomLinkStop": {
                // These three events only refresh the user list items, passing null.
                mBinding.userList.updateItem(null);
                break;
            }

            case "viewFollow": {
                // The payload is cast and unboxed, so it must be a Boolean.
                final Boolean isAttention = (Boolean) data;
                attention(isAttention);
                if (isAttention) {
                    // The guide plays only when the viewer starts following, not when they
                    // unfollow.
                    fansGuideAnim(true);
                }

                break;
            }

            case "viewEditShow":
                editState(true);
                break;
            case "viewEditHide":
                editState(false);
                break;
            case "viewSwitch":
                mBinding.userList.reset();
                // Switching rooms clears the list and stops the guide, so neither carries over
                // into the next room.
                cancelFansGuideAnimator();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public List<String> registerCommand() {
        // Names the 14 commands this view handles, and each one matches a case in onReceive.
        return Arrays.asList("viewEnter",
                "roomEnter",
                "roomExit",
                "roomSupport",
                "roomCoin",
                "roomViews",
                "roomFans",
                "roomLinkStart",
                "roomLinkStop",
                "viewFollow",
                "viewEditShow",
                "viewEditHide",
                "viewSwitch",
                "roomDayTotalRank");
    }


    public void updateAnnounce() {
        // The announcement entry appears only in multi-audio rooms.
        mBinding.tvAnnounce.setVisibility(LiveUtil.isMultiAudio(mLiveBean) ? View.VISIBLE : View.GONE);
    }

    public void updateCoin() {
        mBinding.coinNumber.setText(String.valueOf(mLiveBean.getCoin()));
    }

    public void updateFans() {
        mLiveBean.getUserBean().isFollow();
    }

    private void updateUserAndSupport() {
        // Both counts pass through TUtils.formatKNumber into a single line that shows heat and
        // likes.
        mBinding.tvPeopleAndSupportNumber.setText(String.format("热度%s ｜ 喜欢%s", TUtils.formatKNumber(mLiveBean.getUserNumber()), TUtils.formatKNumber(mLiveBean.getSupportNumber())));
    }

    private void updateVisitorNum() {
        // The visitor count is the size of mLiveBean's user list, which the roomEnter and roomExit
        // handlers change.
        mBinding.tvVisitorNum.setText(TUtils.formatKNumber(mLiveBean.getUsers().size()));
    }

    @Override
    public String getTrackName() {
        return LiveUtil.getLiveTrackName(getContext());
    }

    @Override
    protected void initListener() {
        // The visitor count's click is set here in code, not through @OnClick, and it opens the
        // visitors dialog.
        mBinding.tvVisitorNum.setOnClickListener(v -> new LiveUserVisitorsDialog(getContext(), mLiveBean).show());
    }
}
