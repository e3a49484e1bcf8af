/*
 * ObjectBox entity for a chat message, with indexed id, sender, recipient, timestamp and owner
 * columns plus coin and display flags. The attached user is @Transient, so it is never persisted
 * and is null on messages read back from the store.
 */
package com.symeto.libservice.manager.database.entity.im;

import com.symeto.libservice.manager.message.core.entity.message.impl.BaseUserMessage;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.Transient;

@Entity
public class ChatMessage {
    @Id public long id;
    @Index public String msgId;
    @Index public String sender;
    @Index public String recipient;
    @Index public long timestamp;
    @Index public long belongUid;
    public String action, ackMsgId, toUserId, content, ext, atNicknames, chatPacketId;
    public long seqId, type, payCoin, sysType, greetingWordId, actualGainCoin, invalidGainCoin;
    public boolean isRetract, isModify, showCoin, autoGreetingMsg, showCertifiedTips, noneGainTips,
            showRepCharge, firstReplyFemaleSysMsg;
    public int status, nature, oldType, officialType, hotLevel, chargeCoin;
    /**
     * Boxed types let these columns hold null, which keeps unset apart from zero.
     */
    public Integer sourceType, bizType, systemMsgType;
    public Long balanceExpTs;
    // the sender's profile travels with the message; the model has no columns for it
    @Transient public BaseUserMessage user;

    /**
     * No-arg constructor that ObjectBox uses to create entities when reading.
     */
    public ChatMessage() {
    }

    /**
     * Leaves id at 0, so a put inserts a new row; belongUid, timestamp and the other unset columns
     * keep their defaults.
     */
    public ChatMessage(String action, String msgId, long type, String sender, String recipient, String content,
                       String ext, BaseUserMessage user) {
        this.action = action;
        this.msgId = msgId;
        this.type = type;
        this.sender = sender;
        this.recipient = recipient;
        this.content = content;
        this.ext = ext;
        this.user = user;
    }
}
