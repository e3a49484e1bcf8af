/*
 * Retrofit interface to the app server. get builds a new proxy on each call through
 * RetrofitClient, which reuses the shared Retrofit unless the base URL has changed. Each
 * Observable<T> emits the data field of the server's BaseResult wrapper: the request runs on io
 * and the result arrives on the main thread. A non-zero code arrives as a ServerException error.
 */
package com.symeto.libservice.server.api;

import com.google.gson.JsonObject;
import com.symeto.libservice.manager.database.entity.GiftBean;
import com.symeto.libservice.manager.database.entity.im.ChatMessage;
import com.symeto.libservice.server.entity.AppConfigBean;
import com.symeto.libservice.server.entity.UserBean;
import com.symeto.libservice.server.impl.RetrofitClient;
import com.symeto.libservice.server.impl.bean.ListResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Sign-in, app config, gift catalogue and the IM inbox. */
public interface AppApiServer {

    static AppApiServer get() {
        return RetrofitClient.create(AppApiServer.class);
    }

    @GET("user/info")
    Observable<UserBean> getUserInfo();

    @GET("app/config")
    Observable<AppConfigBean> getConfig();

    @GET("gift/list")
    Observable<ListResult<GiftBean>> getGiftList();

    /** The signed-in user's IM messages ({type, data}), drained. */
    @GET("im/poll")
    Observable<List<JsonObject>> pollIm();

    /**
     * Gson serializes the message as the JSON request body.
     */
    @POST("im/send")
    Observable<Boolean> sendIm(@Body ChatMessage message);
}
