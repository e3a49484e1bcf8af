/*
 * ObjectBox row linking a msgId to a retractMsgId, both indexed together with belongUid, with its
 * seqId and action.
 */
package com.symeto.libservice.manager.database.entity.im;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class RetractMessage {
    @Id public long id;
    @Index public long belongUid;
    @Index public String msgId;
    @Index public String retractMsgId;
    public long seqId;
    public String action;
}
