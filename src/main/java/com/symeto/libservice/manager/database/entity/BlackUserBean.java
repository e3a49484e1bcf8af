/*
 * ObjectBox entity holding a user id, avatar URL, nickname and timestamp, indexed on belongUid and
 * userId.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class BlackUserBean {
    @Id public long id;
    @Index public long belongUid;
    @Index public long userId;
    public String headUrl, nickname;
    public long timestamp;
}
