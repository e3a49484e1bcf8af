/*
 * ObjectBox entity mapping an indexed group id to a background image string.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class GroupBgTable {
    @Id public long id;
    @Index public long groupId;
    public String bImage;
}
