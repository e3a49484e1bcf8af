package com.symeto.applive.utils.call;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.symeto.applive.R;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.libbase.component.dialog.MyDialog;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libservice.server.entity.CallUpdateSecondBean;
import com.xiuyukeji.rxbus.RxBus;


/** Counts a connected call's seconds (RxBus "tagCallUpdateSecond") and its coins after the free time. */
public class CallCoinUpdateManager {
    private static final CallCoinUpdateManager INSTANCE = new CallCoinUpdateManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTick;
    private long mDurationTime;
    private long mTotalCoin;

    public static CallCoinUpdateManager get() {
        return INSTANCE;
    }

    public void start(CallCache cache, long freeTime) {
        stop();
        long price = cache.getCallResult().getPrice();
        long startAt = SystemClock.uptimeMillis();
        // each tick is due at a whole number of seconds from the start, so ticks do not drift
        mTick = new Runnable() {
            @Override
            public void run() {
                mDurationTime++;
                // each minute begun after the free time costs one minute's price
                if (mDurationTime > freeTime && (mDurationTime - freeTime - 1) % 60 == 0) {
                    mTotalCoin += price;
                }
                mHandler.postAtTime(this, startAt + (mDurationTime + 1) * 1000);
                RxBus.get().post(new CallUpdateSecondBean(mDurationTime), "tagCallUpdateSecond");
            }
        };
        mHandler.postAtTime(mTick, startAt + 1000);
    }

    public long getTotalCoin() {
        return mTotalCoin;
    }

    /** Seconds since the call connected, 0 before. */
    public long getDurationTime() {
        return mDurationTime;
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        mDurationTime = 0;
        mTotalCoin = 0;
    }

    /** Asks to recharge; the recharge screen is outside this app part (route only). */
    public void showRechargeDialog() {
        Activity activity = ActivityCollector.get().getTopActivity();
        MyDialog.Builder.create(activity)
                .setContent(activity.getString(R.string.flavor_account_not_enough_is_recharge))
                .setPositiveListener("去充值")
                .setNegativeListener("取消")
                .setPositiveListener((dialog, which) -> ARouter.getInstance().build("/user/recharge").navigation())
                .build()
                .show();
    }
}
