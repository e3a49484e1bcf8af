package com.symeto.libservice.server.entity;

/** One second of a running call: seconds since it connected. */
public class CallUpdateSecondBean {
    public long currentTime;

    public CallUpdateSecondBean(long currentTime) {
        this.currentTime = currentTime;
    }
}
