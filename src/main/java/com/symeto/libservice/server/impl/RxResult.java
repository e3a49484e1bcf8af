package com.symeto.libservice.server.impl;

import com.symeto.libbase.exceptions.ServerException;
import com.symeto.libservice.server.impl.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxResult {

    /** Unwraps the data; a non-zero code becomes ServerException. Runs on io, answers on the main thread. */
    public static <T> ObservableTransformer<BaseResult<T>, T> transform() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(r -> r.code != 0 ? Observable.<T>error(new ServerException(r.code, r.msg))
                        : Observable.just(r.data))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
