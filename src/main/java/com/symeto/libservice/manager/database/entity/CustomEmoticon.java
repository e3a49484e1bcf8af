/*
 * ObjectBox entity with picture and tip strings and numeric ids, indexed on belongUid for
 * per-owner queries.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class CustomEmoticon {
    @Id public long id;
    @Index public long belongUid;
    public long emojiId, seq, createTime;
    public String pic, picTip;
}
