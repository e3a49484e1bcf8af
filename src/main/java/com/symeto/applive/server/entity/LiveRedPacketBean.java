package com.symeto.applive.server.entity;

public class LiveRedPacketBean {
    private long id;
    private int subType;            // 4 gift packet, else password packet
    private long bizValue;          // coins a gift packet costs to grab
    private String remark;          // the password
    private LiveUserBean user;      // the sender
    private int range;              // 0 everyone, 1 fans, 2 loyal fans
    private boolean delayCountDown;
    private long delayLeastSeconds;

    public long getId() {
        return id;
    }

    public int getSubType() {
        return subType;
    }

    public long getBizValue() {
        return bizValue;
    }

    public String getRemark() {
        return remark;
    }

    public LiveUserBean getUser() {
        return user;
    }

    public int getRange() {
        return range;
    }

    public boolean isDelayCountDown() {
        return delayCountDown;
    }

    public long getDelayLeastSeconds() {
        return delayLeastSeconds;
    }
}
