/*
 * Shows a red packet the viewer may grab and decides when and whether the grab goes through.
 * setRedPacket must run before any click, because onClick reads mData; it fills the title, button
 * text, sender and range, then calls initReceiveTime. The send button's selected state is the gate
 * shared by both paths: initReceiveTime sets it, immediately or when the countdown reaches zero,
 * and onClick refuses the grab while it is unselected. A permitted grab is handed to the listener
 * and the dialog closes.
 */
package com.symeto.applive.ui.dialog.redpacket;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.symeto.applive.R;
import com.symeto.applive.databinding.LiveDialogRedPacketReceiveBinding;
import com.symeto.applive.interfaces.OnLiveRedPacketListener;
import com.symeto.applive.server.entity.LiveRedPacketBean;
import com.symeto.applive.utils.LiveUtil;
import com.symeto.libbase.base.dialog.BaseRxDialog;
import com.symeto.libbase.utils.rx.RxUtil;
import com.symeto.libbase.utils.text.TimeUtil;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.tracker.Tracker;

import io.reactivex.disposables.Disposable;

/**
 * 领取红包弹窗
 * */
public class LiveRedPacketReceiveDialog extends BaseRxDialog<LiveDialogRedPacketReceiveBinding> {
    private OnLiveRedPacketListener mListener;
    private LiveRedPacketBean mData;
    private String mRangeStr;
    /**
     * Held so that a later setRedPacket can dispose the running countdown before starting a new
     * one.
     */
    private Disposable mCountDown;
    public LiveRedPacketReceiveDialog(@NonNull Context context, @NonNull OnLiveRedPacketListener listener) {
        super(context, R.style.dialogStyle);
        mListener = listener;
    }

    @OnClick({R.id.ll_close, R.id.tv_send})
    void onClick(View view){
        Tracker.get().trackClick(this,view);
        if (view.getId() == R.id.ll_close){
            dismiss();
        }else if (view.getId() == R.id.tv_send){
            // Only initReceiveTime selects this button, so an unselected button means the packet's
            // wait time has not yet elapsed.
            if (!view.isSelected()){
                showMessage("还未到时间，等一下再来抢吧");
                return;
            }
            // Gift packets (subType 4) cost bizValue coins. For example, with bizValue 100 and a
            // total coin balance of 60, the user sees the recharge message and the dialog closes
            // without notifying the listener.
            if (mData.getSubType() == 4 && mData.getBizValue() > UserUtil.getTotalCoin()) {
                showMessage(R.string.flavor_account_not_enough_is_recharge);
                dismiss();
                return;
            }
            // This is the only path that passes the packet on to the listener.
            mListener.onGainRedPacket(mData);
            dismiss();
        }
    }

    /** 是否埋点窗口头部View */
    @Override
    public boolean isNeedTrackHead() {
        return false;
    }

    /** 获取窗口埋点名称 */
    @Override
    public String getTrackName() {
        return LiveUtil.getLiveTrackName(getContext())+"_LiveRedEnvelopeWindow";
    }


    //数据设置
    public void setRedPacket(LiveRedPacketBean redPacket){
        mData = redPacket;
        // Both optional views are hidden first, so a reused dialog never keeps the command text or
        // countdown of a previous packet.
        mBinding.tvWord.setVisibility(View.GONE);
        mBinding.tvTimeCountDown.setVisibility(View.GONE);
        if (mData.getSubType() == 4){
            //礼物红包
            mBinding.tvTitle.setText("送礼红包");
            mBinding.tvSend.setText(String.format("%s%s抢红包",mData.getBizValue(),getContext().getString(R.string.flavor_panbi)));
        }else {
            //口令红包
            mBinding.tvTitle.setText("口令红包");
            mBinding.tvWord.setText(String.format("【%s】", mData.getRemark()));
            mBinding.tvWord.setVisibility(View.VISIBLE);
            mBinding.tvSend.setText("一键发口令");
        }
        mBinding.headView.setHeadUrl(mData.getUser().getHeadUrl());
        mBinding.tvName.setText(mData.getUser().getNickname());
        // A range other than 0, 1 or 2 leaves mRangeStr at its earlier value, which is null on
        // first use.
        if (mData.getRange() == 0){
            mRangeStr = "全部可抢";
        }else if (mData.getRange() == 1){
            mRangeStr = "粉丝可抢";
        }else if (mData.getRange() == 2){
            mRangeStr = "铁粉可抢";
        }
        mBinding.tvRange.setText(mRangeStr);

        //初始化领取时间
        initReceiveTime();
    }


    private void initReceiveTime() {
        // A countdown of an earlier packet on this dialog stops here.
        if (mCountDown != null){
            mCountDown.dispose();
        }
        if (mData.isDelayCountDown()){
            //有时间限制
            long delaySeconds = mData.getDelayLeastSeconds();
            // A delay of zero or less means the packet can be grabbed at once.
            if (delaySeconds > 0){
                mBinding.tvSend.setSelected(false);
                mBinding.tvTimeCountDown.setVisibility(View.VISIBLE);
                //倒计时
                mCountDown = RxUtil.countdown(0, delaySeconds).compose(bindUntilEventDestroy()).subscribe(aLong -> {
                    if (aLong == 0){
                        mBinding.tvTimeCountDown.setVisibility(View.GONE);
                        mBinding.tvSend.setSelected(true);
                    }else {
                        mBinding.tvTimeCountDown.setText(String.format("倒计时 %s", TimeUtil.formatTimeMs(aLong * 1000L)));
                    }
                });
            }else {
                mBinding.tvSend.setSelected(true);
            }
        }else {
            mBinding.tvSend.setSelected(true);
        }
    }


}
