/*
 * Each tick of a repeating main-thread timer takes an RTC snapshot of each side not suspended and
 * uploads it with the running call's id, posting a bus event when an upload succeeds. stop ends
 * the timer and clears the suspend flags.
 */
package com.symeto.applive.manager;

import com.symeto.applive.server.api.CallApiServer;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.libbase.utils.logger.L;
import com.symeto.stubs.rtc.RtcEngine;
import com.xiuyukeji.rxbus.RxBus;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Moderation: every PERIOD seconds a snapshot of each side goes to the server; a flagged side is skipped. */
public class YellowCheckHelper {
    public static final long PERIOD = 10;
    private Disposable mChecks;
    private boolean mSelfSuspend;
    private boolean mFriendSuspend;

    public void start(int type) {
        // Stopping first leaves only one timer and clears both suspend flags, so a restart checks
        // both sides again.
        stop();
        // timer emits once after PERIOD seconds and repeat resubscribes, so uploads come every 10
        // seconds, the first one 10 seconds after start rather than at once.
        mChecks = Observable.timer(PERIOD, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).repeat().subscribe(t -> {
            if (!mSelfSuspend) {
                upload(true);
            }
            if (!mFriendSuspend) {
                upload(false);
            }
        });
    }

    private void upload(boolean self) {
        // The cache is read on every tick; CallManager.stop disposes this timer before it clears
        // the cache.
        CallCache cache = CallManager.get().getCallCache();
        RequestBody snapshot = RequestBody.create(MediaType.parse("image/png"), RtcEngine.get().takeSnapshot(self));
        CallApiServer.get().uploadYellowCheck(cache.getCallResult().getCallId(), self, snapshot)
                .subscribe(ok -> RxBus.get().post(true, "tagCallCheckYellowFinish"), e -> L.e("YellowCheck", e));
    }

    public void setSelfSuspendScreenShot() {
        mSelfSuspend = true;
    }

    public void setFriendSuspendScreenShot() {
        mFriendSuspend = true;
    }

    public void stop() {
        if (mChecks != null) {
            mChecks.dispose();
            mChecks = null;
        }
        mSelfSuspend = false;
        mFriendSuspend = false;
    }
}
