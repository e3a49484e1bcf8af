/*
 * ObjectBox row holding a seqId, timestamp and newCount for an action and recipient, indexed only
 * by belongUid.
 */
package com.symeto.libservice.manager.database.entity.im;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class SequenceMessage {
    @Id public long id;
    @Index public long belongUid;
    public String action, recipient;
    public long seqId, timestamp, newCount;
}
