/*
 * ObjectBox entity for a key-value log row with a priority and a creation Date.
 */
package com.symeto.libservice.manager.database.entity;

import java.util.Date;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class LogTable {
    @Id public long id;
    public int priority;
    public String key, value;
    public Date createTime;
}
