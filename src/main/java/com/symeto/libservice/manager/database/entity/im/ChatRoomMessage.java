/*
 * Stores one chat room message as an ObjectBox row; msgId, sender, recipient, timestamp and
 * belongUid are indexed so queries on them are fast, and the rest are plain columns.
 */
package com.symeto.libservice.manager.database.entity.im;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class ChatRoomMessage {
    @Id public long id;
    @Index public String msgId;
    @Index public String sender;
    @Index public String recipient;
    @Index public long timestamp;
    @Index public long belongUid;
    public String action, ackMsgId, toUserId, content, ext, atNicknames;
    public long seqId, type;
    public boolean isRetract, isModify;
    public int status, nature, oldType;
}
