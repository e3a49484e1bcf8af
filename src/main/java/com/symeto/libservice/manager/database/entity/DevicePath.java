/*
 * ObjectBox entity for one path: name, number, pause, direction and three strength values.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DevicePath {
    @Id public long id;
    public String name;
    public int pathNo, pause, direction, strengthA, strengthB, strengthC;
}
