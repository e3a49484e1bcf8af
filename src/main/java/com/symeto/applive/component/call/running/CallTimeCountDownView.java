/*
 * Shows the free call time that is left. initData takes the free time from the call result, and
 * each per-second update subtracts the elapsed seconds. The view hides once the result is zero or
 * less. It registers no commands, and a tap opens the recharge dialog.
 */
package com.symeto.applive.component.call.running;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symeto.applive.component.call.command.ICallNettyProcessHelper;
import com.symeto.applive.databinding.LiveViewCallTimeCountDownBinding;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libbase.base.view.BaseRxView;
import com.symeto.libbase.utils.text.TimeUtil;
import com.symeto.libservice.server.entity.CallUpdateSecondBean;

import java.util.Collections;
import java.util.List;

/** The free time left in a connected call; hidden when none is left. */
public class CallTimeCountDownView extends BaseRxView<LiveViewCallTimeCountDownBinding> implements ICallNettyProcessHelper {
    private long mFreeTime;

    public CallTimeCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void initData(CallCache cache) {
        // Without a call result the free time is 0, so the first update hides the view.
        mFreeTime = cache.getCallResult() == null ? 0 : cache.getCallResult().getFreeTime();
    }

    public void onUpdateTime(CallUpdateSecondBean bean) {
        // For example, a free time of 60 at second 45 leaves 15, which is shown as 15000 ms. At
        // second 60, left is 0 and the view is gone, although the text is still set.
        long left = mFreeTime - bean.currentTime;
        setVisibility(left > 0 ? VISIBLE : GONE);
        mBinding.tvCountDown.setText("免费通话剩余 " + TimeUtil.formatTimeMs(left * 1000));
    }

    public void onClick(View view) {
        CallCoinUpdateManager.get().showRechargeDialog();
    }

    @Override
    public void onReceive(@NonNull String command, @NonNull Object data) {
    }

    @NonNull
    @Override
    public List<String> registerCommand() {
        return Collections.emptyList();
    }
}
