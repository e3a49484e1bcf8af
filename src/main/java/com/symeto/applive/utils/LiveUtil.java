/*
 * Holds static helpers for the live room: role and room type checks, its track name, and one way
 * to run a server request that ends in a toast. sendGift uses that toast path and also stores the
 * new coin balance from the reply.
 */
package com.symeto.applive.utils;

import android.content.Context;
import android.widget.Toast;

import com.symeto.applive.server.api.LiveApiServer;
import com.symeto.applive.server.entity.LiveBean;
import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libservice.component.gift.GiftSendInfo;
import com.symeto.libservice.utils.UserUtil;

import io.reactivex.Observable;

public class LiveUtil {

    public static boolean isHost(LiveBean liveBean) {
        // The user is the host when the host's id equals the signed-in user's id.
        return liveBean.getHostUserBean().getUserId() == UserUtil.getUserId();
    }

    public static boolean isVideo(LiveBean liveBean) {
        return liveBean.getType() == LiveBean.TYPE_VIDEO;
    }

    public static boolean isMultiAudio(LiveBean liveBean) {
        return liveBean.getType() == LiveBean.TYPE_MULTI_AUDIO;
    }

    public static String getLiveTrackName(Context context) {
        // The context is ignored; every room screen shares one name.
        return "LiveRoom";
    }

    /** Runs a room request: okText on success, the server's refusal otherwise. */
    public static void request(Context context, Observable<?> request, String okText) {
        // The request is not bound to any screen's life, so the toast can still appear after the
        // caller closes.
        request.subscribe(r -> toast(context, okText), e -> toast(context,
                e instanceof ServerException ? e.getMessage() : "请求数据错误，请稍后再试！"));
    }

    /** Sends a gift chosen in the gift panel to a user of the room; the balance follows. */
    public static void sendGift(Context context, LiveBean liveBean, long toUserId, GiftSendInfo info) {
        // Sends the panel's chosen gift and number. The reply is stored as the total coin balance
        // before the success toast.
        request(context, LiveApiServer.get().sendGift(toUserId, info.getBean().getId(), info.getNewNumber(),
                liveBean.getLiveId()).doOnNext(UserUtil::setTotalCoin), "赠送成功");
    }

    private static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
