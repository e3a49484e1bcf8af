/*
 * Holds the server's answer to a gift exchange: experience gifts still left, once-only exchanges
 * left, and the coin balance afterwards.
 */
package com.symeto.applive.server.result;

public class LiveGiftExchangeResult {
    private long toExchangeNum;     // experience gifts left
    private int surplusExcessCount;
    private long totalCoin;         // balance after

    public long getToExchangeNum() {
        return toExchangeNum;
    }

    public int getSurplusExcessCount() {
        return surplusExcessCount;
    }

    public long getTotalCoin() {
        return totalCoin;
    }
}
