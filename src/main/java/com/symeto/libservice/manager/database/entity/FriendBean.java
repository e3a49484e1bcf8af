/*
 * ObjectBox entity for a friend profile, indexed on belongUid and userId for lookups.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class FriendBean {
    @Id public long id;
    @Index public long belongUid;
    @Index public long userId;
    public String nickname, headUrl, mySign, remark;
    public int sex, vipType, official, userPower, realCertified, certified, scoreLevel;
    public long birthday, vipExpiringTime, timestamp, charms, richs;
    /**
     * Boxed Long, so a missing operate time is stored as null rather than zero.
     */
    public Long lastOperateTime;
    public boolean otherChatToll;
}
