package com.symeto.applive.utils;

import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.api.CallApiServer;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.libbase.component.dialog.MyDialog;
import com.symeto.libbase.utils.logger.L;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libservice.utils.UserUtil;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.xiuyukeji.rxbus.RxBus;

public class CallUtil {
    private static final String TAG = "CallUtil";

    /** Tells why the call was closed, on the top screen. */
    public static void showBackCloseDialog(String content) {
        MyDialog.Builder.create(ActivityCollector.get().getTopActivity()).setContent(content).build().show();
    }

    /** A call that connects closes an open live room (RxBus "tagLiveClose"). */
    public static void checkLiveState() {
        RxBus.get().post(true, "tagLiveClose");
    }

    /** Ends a call without billed time; unless handled elsewhere the server records the status. */
    public static void rejectCall(CallCache cache, CallHistoryStatus status, boolean isHandler) {
        if (!isHandler && cache.getCallResult() != null) {
            CallApiServer.get().reject(cache.getCallResult().getCallId(), status).subscribe(ok -> { }, e -> L.e(TAG, e));
        }
        CallManager.get().stop();
    }

    /** Ends a connected call; unless handled elsewhere the server settles it with the cache's coins. */
    public static void releaseCall(CallCache cache, boolean isHandler) {
        if (!isHandler) {
            CallApiServer.get().release(cache.getCallResult().getCallId(), cache.earnCoin).subscribe(r -> UserUtil.refreshUser(), e -> L.e(TAG, e));
        }
        CallManager.get().stop();
    }
}
