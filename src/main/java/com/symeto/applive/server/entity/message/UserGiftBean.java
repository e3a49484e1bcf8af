/*
 * Pairs a gift with the user who sent it and a count of that gift. The constructor sets only the
 * gift and the user, so count stays 0 until setCount is called.
 */
package com.symeto.applive.server.entity.message;

import com.symeto.applive.server.entity.LiveUserBean;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.entity.UserBasicBean;

/** A gift and who sent it. */
public class UserGiftBean {
    private GiftBean gift;
    private UserBasicBean user;
    private int count;
    public LiveUserBean userBean;

    public UserGiftBean(GiftBean gift, UserBasicBean user) {
        this.gift = gift;
        this.user = user;
    }

    public GiftBean getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
