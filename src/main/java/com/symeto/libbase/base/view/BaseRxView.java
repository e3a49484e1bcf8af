/*
 * Builds a FrameLayout that inflates its VB binding into itself and calls initView and
 * initListener from the constructor. It joins the RxBus while attached to a window. Streams end on
 * detach, or when their tag is unbound through the lifecycle helper. Because the view re-registers
 * on each attach, it can be detached and attached again.
 */
package com.symeto.libbase.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.symeto.libbase.helper.RxLifecycleHelper;
import com.symeto.libbase.utils.view.ViewUtil;
import com.xiuyukeji.rxbus.RxBus;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/** A view that inflates its VB into itself, is on the RxBus while attached and binds streams to detach. */
public abstract class BaseRxView<VB extends ViewBinding> extends FrameLayout {
    protected final String TAG = getClass().getSimpleName();
    protected VB mBinding;
    private final PublishSubject<Object> mDetach = PublishSubject.create();
    /**
     * Serves only the tag-based bindEvent and unbindEvent pair.
     */
    private final RxLifecycleHelper mRxLifecycleHelper = new RxLifecycleHelper();

    public BaseRxView(@NonNull Context context) {
        this(context, null);
    }

    public BaseRxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRxView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as parent and attached to it.
        mBinding = ViewUtil.inflateBinding(this, LayoutInflater.from(context), this, true);
        ButterKnife.bind(this);
        // Runs inside the superclass constructor, before a subclass's own field initializers have
        // run.
        initView();
        initListener();
    }

    protected abstract void initView();

    protected void initListener() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; detaching unregisters it.
        RxBus.get().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A PublishSubject does not replay, so streams bound after a re-attach keep running until
        // the next detach.
        mDetach.onNext(this);
        RxBus.get().unregister(this);
    }

    public <T> ObservableTransformer<T, T> bindUntilEventDetach() {
        return upstream -> upstream.takeUntil(mDetach);
    }

    /**
     * A stream bound with a tag runs until unbindEvent is called with that same tag.
     */
    public <T> ObservableTransformer<T, T> bindEvent(Object tag) {
        return mRxLifecycleHelper.bindUntilEvent(tag);
    }

    public void unbindEvent(Object tag) {
        mRxLifecycleHelper.unbindEvent(tag);
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
