package com.symeto.applive.server.api;

import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.server.impl.RetrofitClient;
import com.symeto.libservice.server.impl.bean.ListResult;
import com.symeto.libservice.server.result.CallResult;
import com.symeto.libservice.server.result.ChangeGiftResult;
import com.symeto.libservice.utils.call.enums.CallHistoryStatus;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Call requests; each Observable runs on io, answers on the main thread, refusals as ServerException. */
public interface CallApiServer {

    static CallApiServer get() {
        return RetrofitClient.create(CallApiServer.class);
    }

    @GET("call/quickGifts")
    Observable<ListResult<GiftBean>> getQuickGiftList();

    @POST("call/answer")
    Observable<CallResult> answer(@Query("callId") long callId);

    @POST("call/reject")
    Observable<Boolean> reject(@Query("callId") long callId, @Query("status") CallHistoryStatus status);

    /** The payer's coins are settled once; the answer holds them. */
    @POST("call/release")
    Observable<CallResult> release(@Query("callId") long callId, @Query("coin") long coin);

    /** "calling", "answered" or the CallHistoryStatus name it ended with. */
    @GET("call/status")
    Observable<String> syncPending(@Query("callId") long callId);

    /** Answers the sender's new balance; free: the call's free gift (once a call). */
    @POST("gift/send")
    Observable<Long> sendGift(@Query("toUserId") long toUserId, @Query("giftId") int giftId,
                              @Query("count") int count, @Query("free") boolean free, @Query("callId") long callId);

    @POST("gift/sendChange")
    Observable<ChangeGiftResult> sendChangeGift(@Query("toUserId") long toUserId, @Query("giftId") int giftId,
                                                @Query("count") int count, @Query("callId") long callId);

    /** Uses one owned prop; answers how many are left. */
    @POST("prop/use")
    Observable<Integer> useProp(@Query("toUserId") long toUserId, @Query("giftId") int giftId,
                                @Query("callId") long callId);

    /** true: the user may become the friend's knight. */
    @GET("knight/check")
    Observable<Boolean> checkKnight(@Query("userId") long userId);

    @POST("knight/be")
    Observable<Boolean> toBeKnight(@Query("userId") long userId);

    /** A moderation snapshot (self: own picture, else the friend's). */
    @POST("call/yellowCheck")
    Observable<Boolean> uploadYellowCheck(@Query("callId") long callId, @Query("self") boolean self,
                                          @Body RequestBody snapshot);
}
