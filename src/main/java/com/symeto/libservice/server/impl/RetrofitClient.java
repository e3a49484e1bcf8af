/*
 * Builds one Retrofit instance and caches it under the base URL it was built with; create rebuilds
 * it whenever the symeto.server property changes. Every request carries a userId header that is
 * read at send time. A custom call adapter makes each Observable<T> service method parse the body
 * as BaseResult<T> and unwrap it through RxResult.
 */
package com.symeto.libservice.server.impl;

import com.google.gson.reflect.TypeToken;
import com.symeto.libservice.server.impl.bean.BaseResult;
import com.symeto.libservice.utils.UserUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client: base URL from the setting symeto.server, the signed-in user in the "userId"
 * header. An api method's Observable<T> reads the body as BaseResult<T> through RxResult.transform().
 */
public class RetrofitClient {
    /**
     * Both statics are read and written only inside the synchronized create.
     */
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static String getBaseUrl() {
        // Falls back to the local default when the property is unset.
        String url = System.getProperty("symeto.server", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized <T> T create(Class<T> service) {
        String url = getBaseUrl();
        // The same URL reuses the cached client, while a changed URL builds a new client and
        // Retrofit for it.
        if (sRetrofit == null || !url.equals(sBaseUrl)) {
            sBaseUrl = url;
            // The interceptor calls UserUtil.getUserId on every request, so a changed
            // symeto.userId applies without a rebuild; a non-numeric value throws
            // NumberFormatException and fails that request.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("userId", String.valueOf(UserUtil.getUserId())).build()))
                    .build();
            // ResultAdapterFactory is the only call adapter, so a service method that does not
            // return Observable has no adapter, and Retrofit fails when it is called.
            sRetrofit = new Retrofit.Builder().baseUrl(url).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new ResultAdapterFactory())
                    .build();
        }
        // Retrofit returns a new proxy on every call; only the Retrofit itself is shared.
        return sRetrofit.create(service);
    }

    /**
     * Wraps RxJava2's adapter so the declared element type T is parsed as BaseResult<T> and then
     * unwrapped.
     */
    private static class ResultAdapterFactory extends CallAdapter.Factory {
        private final CallAdapter.Factory mRx = RxJava2CallAdapterFactory.create();

        @SuppressWarnings("unchecked")
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null declines non-Observable types.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // T from Observable<T>; a raw Observable would fail this ParameterizedType cast.
            Type data = getParameterUpperBound(0, (ParameterizedType) returnType);
            // For example, Observable<UserBean> becomes Observable<BaseResult<UserBean>>, so Gson
            // parses the whole wrapper.
            Type wrapped = TypeToken.getParameterized(Observable.class,
                    TypeToken.getParameterized(BaseResult.class, data).getType()).getType();
            // The stock RxJava2 adapter, asked about the wrapped type, does the actual call.
            CallAdapter<Object, Observable<BaseResult<Object>>> rx =
                    (CallAdapter<Object, Observable<BaseResult<Object>>>) mRx.get(wrapped, annotations, retrofit);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    // The wrapper type, BaseResult<T>, is what the Gson converter reads the body
                    // as.
                    return rx.responseType();
                }

                @Override
                public Observable<Object> adapt(Call<Object> call) {
                    // A body with code 0 emits its data. A body with code 3 becomes
                    // ServerException(3, msg).
                    return rx.adapt(call).compose(RxResult.transform());
                }
            };
        }
    }
}
