/*
 * ObjectBox row that keeps a sender's profile fields next to the message content, indexed by
 * belongUid and sender.
 */
package com.symeto.libservice.manager.database.entity.im;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class FriendMessage {
    @Id public long id;
    @Index public long belongUid;
    @Index public String sender;
    public String content, msgId, headUrl, nickname;
    public int headFrameId, sex, oldType;
    public long birthday, type, timestamp;
}
