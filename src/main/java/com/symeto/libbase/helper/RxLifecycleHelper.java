/*
 * Ties observables to a tag. bindUntilEvent returns a transformer that completes a stream when the
 * tag's subject emits. unbindEvent removes that subject and emits once, ending every stream bound
 * to the tag so far.
 */
package com.symeto.libbase.helper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/** Streams bound to a tag end when that tag is unbound. */
public class RxLifecycleHelper {
    private final Map<Object, PublishSubject<Object>> mEvents = new HashMap<>();

    public synchronized <T> ObservableTransformer<T, T> bindUntilEvent(Object tag) {
        PublishSubject<Object> event = mEvents.get(tag);
        if (event == null) {
            event = PublishSubject.create();
            mEvents.put(tag, event);
        }
        PublishSubject<Object> until = event;
        return upstream -> upstream.takeUntil(until);
    }

    public void unbindEvent(Object tag) {
        PublishSubject<Object> event;
        synchronized (this) {
            // Removed under the lock but signalled outside it; a later bind with the same tag gets
            // a fresh subject.
            event = mEvents.remove(tag);
        }
        if (event != null) {
            event.onNext(tag);
        }
    }
}
