/*
 * Adds the coin balance, which setTotalCoin can change locally between server refreshes, and the
 * openAutoCall flag to the profile.
 */
package com.symeto.libservice.server.entity;

/** The signed-in user. */
public class UserBean extends UserBasicBean {
    private long totalCoin;
    private boolean openAutoCall;

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public boolean isOpenAutoCall() {
        return openAutoCall;
    }
}
