/*
 * Holds one live room's data. After the bean is built, only the coin and the heat and like counts
 * can be changed.
 */
package com.symeto.applive.server.entity;

import java.util.ArrayList;
import java.util.List;

public class LiveBean {
    /**
     * Values of type. getType returns the raw int, so any other value matches neither constant.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_MULTI_AUDIO = 2;

    private long liveId;
    private int type;
    private String title;
    private long coin;
    private long userNumber;        // heat
    private long supportNumber;     // likes
    private String fansName;        // the host's fan group
    private LiveUserBean hostUserBean;
    private LiveUserBean userBean;  // the signed-in user
    private List<LiveUserBean> users = new ArrayList<>();  // visitors, without the signed-in user

    public long getLiveId() {
        return liveId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public void setUserNumber(long userNumber) {
        this.userNumber = userNumber;
    }

    public void setSupportNumber(long supportNumber) {
        this.supportNumber = supportNumber;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public long getSupportNumber() {
        return supportNumber;
    }

    public String getFansName() {
        return fansName;
    }

    public LiveUserBean getHostUserBean() {
        return hostUserBean;
    }

    public LiveUserBean getUserBean() {
        return userBean;
    }

    /**
     * Returns the list itself, not a copy: callers that add or remove visitors change this bean.
     * It starts empty rather than null when the field initialiser runs.
     */
    public List<LiveUserBean> getUsers() {
        return users;
    }
}
