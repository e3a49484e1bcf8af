package com.symeto.applive.server.result;

import com.symeto.applive.server.entity.LiveBean;

public class LiveEnterResult {
    private LiveBean liveBean;
    private long toExchangeNum;         // experience gifts the user can exchange
    private int surplusExcessCount;     // once-only exchanges left
    private long eventSeq;              // room events up to here are already in liveBean

    public LiveBean getLiveBean() {
        return liveBean;
    }

    public long getToExchangeNum() {
        return toExchangeNum;
    }

    public void setToExchangeNum(long toExchangeNum) {
        this.toExchangeNum = toExchangeNum;
    }

    public int getSurplusExcessCount() {
        return surplusExcessCount;
    }

    public void setSurplusExcessCount(int surplusExcessCount) {
        this.surplusExcessCount = surplusExcessCount;
    }

    public long getEventSeq() {
        return eventSeq;
    }
}
