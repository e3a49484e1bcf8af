/*
 * Called by ImManager once for each "callComplete" entry, with the call id and status.
 */
package com.symeto.libservice.manager.message.im;

import com.symeto.libservice.utils.call.enums.CallHistoryStatus;

public interface OnCallCompleteListener {
    void onCallComplete(long callId, CallHistoryStatus status);
}
