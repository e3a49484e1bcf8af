/*
 * Sets up a screen: it inflates the VB binding, builds the P presenter found from the class's type
 * argument, and joins the RxBus and the activity list. The destroy step undoes these setup steps
 * in turn. Streams bound with bindUntilEventDestroy end on destroy. Subclasses fill in findView
 * and initView, which run last in onCreate.
 */
package com.symeto.libbase.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.symeto.libbase.base.presenter.BasePresenter;
import com.symeto.libbase.component.dialog.LoadingDialog;
import com.symeto.libbase.utils.manager.ActivityCollector;
import com.symeto.libbase.utils.view.ViewUtil;
import com.symeto.track.ITrackView;
import com.symeto.tracker.Tracker;
import com.xiuyukeji.rxbus.RxBus;

import java.util.function.BiConsumer;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/** Screen with a VB layout and a P presenter (made by its no-arg constructor). */
public abstract class BasePresenterActivity<VB extends ViewBinding, P extends BasePresenter>
        extends Activity implements ITrackView {
    /** Set by whoever asks for permissions; gets the next permission result once. */
    public static BiConsumer<String[], int[]> sPermissionResult;

    protected final String TAG = getClass().getSimpleName();
    protected VB mBinding;
    protected LoadingDialog mLoadingDialog;
    private P mPresenter;
    /**
     * A BehaviorSubject keeps its last event, so a stream bound after destroy ends at once.
     */
    private final BehaviorSubject<Object> mDestroy = BehaviorSubject.create();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.get().addActivity(this);
        // The binding is inflated without a parent, then becomes the whole content view.
        mBinding = ViewUtil.inflateBinding(this, getLayoutInflater(), null, false);
        setContentView(mBinding.getRoot());
        ButterKnife.bind(this);
        // Resolves to null when the subclass gives no presenter type argument, and then no
        // presenter is made.
        Class<?> presenter = ViewUtil.typeArgument(getClass(), BasePresenter.class);
        if (presenter != null) {
            try {
                // Needs a public no-arg constructor. A reflection failure is rethrown unchecked,
                // so onCreate fails.
                mPresenter = (P) presenter.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            // Unchecked: the activity must really be the presenter's view type.
            mPresenter.attachView(this);
        }
        // Created before initView, so subclasses can show loading there.
        mLoadingDialog = new LoadingDialog(this);
        // Joins the RxBus before findView and initView, so their events reach this screen.
        RxBus.get().register(this);
        findView();
        initView();
    }

    protected void findView() {
    }

    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker.get().setLastPage(getTrackName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bound streams before the presenter detaches; detaching ends the presenter's own
        // requests.
        mDestroy.onNext(this);
        RxBus.get().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mLoadingDialog.hideLoading();
        ActivityCollector.get().removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback is cleared before it runs, so it fires at most once and a new callback set
        // inside it is kept.
        BiConsumer<String[], int[]> callback = sPermissionResult;
        sPermissionResult = null;
        if (callback != null) {
            callback.accept(permissions, grantResults);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    public <T> ObservableTransformer<T, T> bindUntilEventDestroy() {
        return upstream -> upstream.takeUntil(mDestroy);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String message) {
        // Shows the message in the screen's single loading dialog.
        LoadingDialog.Builder.create(message).show(mLoadingDialog);
    }

    public void hideLoading() {
        mLoadingDialog.hideLoading();
    }

    @Override
    public String getTrackName() {
        return getClass().getSimpleName();
    }
}
