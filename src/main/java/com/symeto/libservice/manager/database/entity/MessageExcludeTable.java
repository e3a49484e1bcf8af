/*
 * ObjectBox entity storing message ids, indexed for lookup, each with a creation Date.
 */
package com.symeto.libservice.manager.database.entity;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class MessageExcludeTable {
    @Id public long id;
    @Index public String messageId;
    public Date createTime;
}
