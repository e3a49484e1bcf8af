package com.symeto.libservice.utils.call.enums;

/** How a call ended. */
public enum CallHistoryStatus {
    CallHistoryError, CallHistoryConnected, CallHistoryCancelled, CallHistoryRejected
}
