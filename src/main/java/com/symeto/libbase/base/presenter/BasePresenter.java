package com.symeto.libbase.base.presenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/** Presenter of a V; its requests end when the view detaches (the screen's destroy). */
public class BasePresenter<V> {
    private V mView;
    private final BehaviorSubject<Object> mDetach = BehaviorSubject.create();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        mDetach.onNext(this);
    }

    public V getView() {
        return mView;
    }

    protected <T> ObservableTransformer<T, T> bindUntilEventDestroy() {
        return upstream -> upstream.takeUntil(mDetach);
    }
}
