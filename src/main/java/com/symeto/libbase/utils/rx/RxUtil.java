package com.symeto.libbase.utils.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxUtil {
    public static Observable<Long> waitMain(long ms) {
        return Observable.timer(ms, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /** After start seconds, emits the seconds left (seconds, seconds - 1, ... 0), one a second, on the main thread. */
    public static Observable<Long> countdown(long start, long seconds) {
        // One timer after another: a periodic interval would be timed by the wall clock, not the looper's.
        return Observable.rangeLong(0, seconds + 1)
                .concatMap(i -> Observable.timer(i == 0 ? start : 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(t -> seconds - i));
    }
}
