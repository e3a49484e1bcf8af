package com.symeto.applive.server.request;

public class LiveGiftExchangeRequest {
    private long num;           // experience gifts to exchange
    private boolean onlyOnce;   // the once-only exchange

    public LiveGiftExchangeRequest(long num, boolean onlyOnce) {
        this.num = num;
        this.onlyOnce = onlyOnce;
    }
}
