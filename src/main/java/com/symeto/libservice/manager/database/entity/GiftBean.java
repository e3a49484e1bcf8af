/*
 * ObjectBox entity for a gift, with a table key separate from the indexed gift id. It is also the
 * type GiftManager caches from the server, and its getters expose the fields that the gift panel
 * and type lookups read.
 */
package com.symeto.libservice.manager.database.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class GiftBean {
    /**
     * Database key kept apart from the gift's own id, so that id is never used as the ObjectBox
     * id.
     */
    @Id public long tableId;
    /**
     * Indexed for queries by gift id; the annotation does not make it unique.
     */
    @Index public int id;
    public String name, pic, aimPicSmall, aimPicLarge, aimPicSvga, colors, note, routeUrl, animationUrl,
            msgId, batchSendConfig, headUrl, nickname;
    public long coin, effectiveTo, endTimestamp, userId;
    public int status, type, specType, drawType, orderNum, discount, minRechargeAmount, ownCount, giftCount,
            goodsType, validScene, mine;
    public boolean sensitive, lucky, recall, official, hot, combo, floated, exclusive;

    public int getId() { return id; }
    public int getType() { return type; }
    public int getGoodsType() { return goodsType; }
    public int getOwnCount() { return ownCount; }
    public long getCoin() { return coin; }
    public String getName() { return name; }
    public String getPic() { return pic; }
    public String getAnimationUrl() { return animationUrl; }
    public void setAimPicLarge(String aimPicLarge) { this.aimPicLarge = aimPicLarge; }
    public void setSpecType(int specType) { this.specType = specType; }
}
