package com.symeto.applive.server.api;

import com.google.gson.JsonObject;
import com.symeto.applive.server.request.LiveGiftExchangeRequest;
import com.symeto.applive.server.result.LiveEnterResult;
import com.symeto.applive.server.result.LiveGiftExchangeResult;
import com.symeto.libservice.server.impl.RetrofitClient;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Live-room requests; each Observable runs on io, answers on the main thread, refusals as ServerException. */
public interface LiveApiServer {

    static LiveApiServer get() {
        return RetrofitClient.create(LiveApiServer.class);
    }

    @GET("live/enter")
    Observable<LiveEnterResult> enter(@Query("liveId") long liveId);

    @POST("live/leave")
    Observable<Boolean> leave(@Query("liveId") long liveId);

    /** Room events after seq: {seq, liveId, cmd, data}. */
    @GET("live/events")
    Observable<List<JsonObject>> events(@Query("liveId") long liveId, @Query("after") long after);

    @POST("live/giftExchange")
    Observable<LiveGiftExchangeResult> giftExchangeCoin(@Body LiveGiftExchangeRequest request);

    @POST("user/follow")
    Observable<Boolean> follow(@Query("userId") long userId);

    @POST("live/joinFans")
    Observable<Boolean> joinFans(@Query("hostId") long hostId);

    /** Answers the coins won. */
    @POST("live/redPacket/gain")
    Observable<Long> gainRedPacket(@Query("id") long redPacketId);

    /** Answers the sender's new balance. */
    @POST("gift/send")
    Observable<Long> sendGift(@Query("toUserId") long toUserId, @Query("giftId") int giftId,
                              @Query("count") int count, @Query("liveId") long liveId);

    @POST("live/applyLink")
    Observable<Boolean> applyLink(@Query("liveId") long liveId);

    /** Answers the user's new manager state. */
    @POST("live/setManager")
    Observable<Boolean> setManager(@Query("liveId") long liveId, @Query("userId") long userId,
                                   @Query("manager") boolean manager);

    /** action: offMic, banMic, closeMic, offMicDeputy, banMicDeputy, ... */
    @POST("live/operateUser")
    Observable<Boolean> operateUser(@Query("liveId") long liveId, @Query("userId") long userId,
                                    @Query("action") String action);
}
