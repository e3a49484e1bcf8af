/*
 * Holds a user's public profile, filled by Gson from server JSON and read only through getters.
 */
package com.symeto.libservice.server.entity;

public class UserBasicBean {
    private long userId;
    private String nickname;
    private String headUrl;
    private int sex;
    private long birthday;
    private String userCertifiedCoverPic;
    private String defCoverPic;

    /**
     * Gson uses this no-argument constructor when deserializing.
     */
    public UserBasicBean() {
    }

    /**
     * Copies each field one by one from the given user; a null argument throws
     * NullPointerException. UserBean subclasses could use this to start from a plain profile.
     */
    public UserBasicBean(UserBasicBean user) {
        userId = user.userId;
        nickname = user.nickname;
        headUrl = user.headUrl;
        sex = user.sex;
        birthday = user.birthday;
        userCertifiedCoverPic = user.userCertifiedCoverPic;
        defCoverPic = user.defCoverPic;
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

    public int getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getUserCertifiedCoverPic() {
        return userCertifiedCoverPic;
    }

    public String getDefCoverPic() {
        return defCoverPic;
    }
}
