package com.symeto.libservice.component.gift;

import com.symeto.libservice.manager.database.entity.GiftBean;

/** A gift chosen in the gift panel and how many to send. */
public class GiftSendInfo {
    private final GiftBean mBean;
    private final int mNewNumber;

    public GiftSendInfo(GiftBean bean, int newNumber) {
        mBean = bean;
        mNewNumber = newNumber;
    }

    public GiftBean getBean() {
        return mBean;
    }

    public int getNewNumber() {
        return mNewNumber;
    }
}
