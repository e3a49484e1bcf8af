/*
 * Stores one session row in ObjectBox: the last message's fields together with the peer's profile,
 * room and group display data, counters and per-session flags. Only msgId, sender, recipient,
 * timestamp and belongUid are indexed; every other field is a plain column, so filtering on those
 * columns scans the rows.
 */
package com.symeto.libservice.manager.database.entity.im;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class SessionMessage {
    @Id public long id;
    @Index public String msgId;
    @Index public String sender;
    @Index public String recipient;
    @Index public long timestamp;
    @Index public long belongUid;
    public String action, ackMsgId, toUserId, content, ext, headUrl, nickname, packetId, packetMsgId,
            extTitle, draft, roomHeadUrl, roomName, groupName, groupHeadUrls, bgUrl;
    public long seqId, type, birthday, expireTime, endTime, shareUpdateTime, vipExpiringTime, registerTime,
            sessionCreateTime;
    public boolean isRetract, isModify, isMute, showNewCount, isSayHello, isNotReplied, isInit, chatToll,
            isTop, likeYou, autoGreetingMsg, firstReplyFemaleSysMsg, hasSelfReply;
    public int oldType, headFrameId, sex, atCount, callCount, newCount, otherCounts, vipType, official,
            userPower, roomRoleType, cpType, hotLevel, status;
    /**
     * Boxed Integer, unlike the int columns, so a missing value stays null instead of defaulting
     * to 0.
     */
    public Integer systemMsgType;
}
