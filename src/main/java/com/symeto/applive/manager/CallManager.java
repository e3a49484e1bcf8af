package com.symeto.applive.manager;

import com.google.gson.Gson;
import com.symeto.applive.component.floatwindow.call.CallAnswerWaitView;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.applive.utils.call.CallCoinUpdateManager;
import com.symeto.libservice.manager.AVChatSoundManager;
import com.symeto.libservice.manager.app.AppInfoManager;
import com.symeto.libservice.manager.media.FloatWindowManager;
import com.symeto.libservice.server.entity.call.CallGiftDiscoverConfigBean;
import com.symeto.stubs.rtc.RtcEngine;

/** Holds the running call (also while its screen is closed to a float window) and stops it. */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();
    private final YellowCheckHelper mYellowCheckHelper = new YellowCheckHelper();
    private final GiftCountHelper mGiftCountHelper = new GiftCountHelper();
    private CallCache mCallCache;

    public static CallManager get() {
        return INSTANCE;
    }

    public CallCache getCallCache() {
        return mCallCache;
    }

    public void restore(CallCache cache) {
        mCallCache = cache;
    }

    /** Ends the call on this side: coins, RTC, ring, float windows (not a waiting invite's), risk check. */
    public void stop() {
        CallCoinUpdateManager.get().stop();
        RtcEngine.get().leaveChannel();
        AVChatSoundManager.instance().stop();
        if (!CallAnswerWaitView.Companion.isShowIn()) {
            FloatWindowManager.get().closeAll();
        }
        mYellowCheckHelper.stop();
        mCallCache = null;
    }

    /** Ends the current auto call; auto calling stays on and waits for the next one. */
    public void autoCallReset() {
        stop();
    }

    public YellowCheckHelper getYellowCheckHelper() {
        return mYellowCheckHelper;
    }

    public GiftCountHelper getGiftCountHelper() {
        return mGiftCountHelper;
    }

    /** The quick-gift settings of paid call time; each call gets its own copy (its view turns the mode off). */
    public static class GiftCountHelper {
        public CallGiftDiscoverConfigBean getGiftDiscoverConfig() {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(AppInfoManager.get().getConfig().getCallGiftDiscoverConfig()),
                    CallGiftDiscoverConfigBean.class);
        }
    }
}
