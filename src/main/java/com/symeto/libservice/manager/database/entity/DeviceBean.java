/*
 * ObjectBox entity for a device record with descriptive, pricing and status fields, plus a to-many
 * relation to DevicePath entries.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

@Entity
public class DeviceBean {
    /**
     * Zero means not yet stored; ObjectBox assigns the id on put.
     */
    @Id public long id;
    public String brandLogoUrl, deviceCode, deviceDetail, deviceName, deviceVersion, factoryName, iconUrl,
            iconUrlGray, logoUrl, onlineBackgroundPic, onlineBackgroundPicS, remark, singleBackgroundPic, url,
            verifiedCode, address;
    public long createTime, deviceId, factoryId, goodsId, hits, seq;
    public double deductionPrice, sellingPrice, price;
    public byte heated, isNew;
    public int pathNum, rotate, sellNums, status, usableScore, verified, protocol;
    /**
     * Built against the generated DeviceBean_ relation info, and it reads and writes paths only
     * through the attached store.
     */
    public ToMany<DevicePath> pathList = new ToMany<>(this, DeviceBean_.pathList);
    // set by ObjectBox (no byte-code transformer here) so pathList can load
    transient BoxStore __boxStore;
}
