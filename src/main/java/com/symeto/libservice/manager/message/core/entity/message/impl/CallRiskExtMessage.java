package com.symeto.libservice.manager.message.core.entity.message.impl;

/** The server's risk verdict on a running call, from the receiver's side. */
public class CallRiskExtMessage {
    private boolean needClose;       // the call is closed by force
    public String content;
    private boolean userRiskStatus;  // true: the receiver broke the rules, false: the friend did
    private boolean needWarn;
    private String warnContent;

    public boolean isNeedClose() {
        return needClose;
    }

    public boolean isUserRiskStatus() {
        return userRiskStatus;
    }

    public boolean isNeedWarn() {
        return needWarn;
    }

    public String getWarnContent() {
        return warnContent;
    }
}
