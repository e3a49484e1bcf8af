/*
 * Compares a completed call's id with the running call held by CallManager and notifies the call
 * screen over RxBus only when they match.
 */
package com.symeto.applive.helper;

import com.symeto.applive.manager.CallManager;
import com.symeto.applive.server.entity.CallCache;
import com.symeto.libbase.helper.netty.NettyMessageHelper;
import com.symeto.libservice.manager.message.im.OnCallCompleteListener;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;
import com.xiuyukeji.rxbus.RxBus;

/** The call screen's command dispatch; a completion of this call from IM stops it ("tagCallStop"). */
public class CallMessageHelper extends NettyMessageHelper implements OnCallCompleteListener {
    @Override
    public void onCallComplete(long callId, CallHistoryStatus status) {
        CallCache cache = CallManager.get().getCallCache();
        // No running call means a null cache and no post; a notice for any other call id is
        // dropped.
        if (cache != null && cache.getCallResult().getCallId() == callId) {
            RxBus.get().post(true, "tagCallStop");
        }
    }
}
