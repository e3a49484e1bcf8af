package com.symeto.applive.server.entity;

/** A user in a live room; follow/fansJoin/fansName are the signed-in user's ties to the host. */
public class LiveUserBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private boolean follow;
    private boolean fansJoin;
    private String fansName;
    private boolean manager;        // a room manager (set from the user card)

    public LiveUserBean(long userId, String nickname, String headUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.headUrl = headUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFansJoin() {
        return fansJoin;
    }

    public void setFansJoin(boolean fansJoin) {
        this.fansJoin = fansJoin;
    }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    /** The host's fan group name once joined. */
    public String getFansName() {
        return fansName;
    }
}
