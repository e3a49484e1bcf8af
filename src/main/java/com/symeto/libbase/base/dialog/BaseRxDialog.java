/*
 * Builds a dialog whose VB binding is inflated and bound in the constructor, so subclasses can use
 * mBinding before show. initView and initListener run in onCreate, at the first show. Each dismiss
 * emits an event that ends streams bound with bindUntilEventDestroy.
 */
package com.symeto.libbase.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.symeto.libbase.utils.view.ViewUtil;
import com.symeto.track.ITrackView;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/** A dialog showing its VB; streams bound with bindUntilEventDestroy() end on dismiss. */
public abstract class BaseRxDialog<VB extends ViewBinding> extends Dialog implements ITrackView {
    protected VB mBinding;
    /**
     * A PublishSubject does not replay its last event, so a stream bound after a dismiss runs
     * until the next dismiss.
     */
    private final PublishSubject<Object> mDismiss = PublishSubject.create();

    public BaseRxDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Inflated with no parent, then set as the whole content view.
        mBinding = ViewUtil.inflateBinding(this, LayoutInflater.from(getContext()), null, false);
        setContentView(mBinding.getRoot());
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Emits only after the window is dismissed, ending the bound streams.
        mDismiss.onNext(this);
    }

    public <T> ObservableTransformer<T, T> bindUntilEventDestroy() {
        return upstream -> upstream.takeUntil(mDismiss);
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTrackName() {
        return getClass().getSimpleName();
    }
}
