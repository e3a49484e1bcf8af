package com.symeto.libservice.server.result;

import com.symeto.libservice.manager.database.entity.GiftBean;

/** A sent change gift (type 7): the gift it turned into and the sender's balance after. */
public class ChangeGiftResult {
    private GiftBean gift;
    private long totalCoin;

    public GiftBean getGift() {
        return gift;
    }

    public long getTotalCoin() {
        return totalCoin;
    }
}
