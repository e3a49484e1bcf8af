/*
 * One callback that receives a LiveRedPacketBean when a red packet is gained.
 */
package com.symeto.applive.interfaces;

import com.symeto.applive.server.entity.LiveRedPacketBean;

public interface OnLiveRedPacketListener {
    void onGainRedPacket(LiveRedPacketBean redPacket);
}
