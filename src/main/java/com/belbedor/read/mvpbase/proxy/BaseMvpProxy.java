/*
 * Owns one presenter for a view host and drives it through the host's lifecycle. getMvpPresenter
 * creates the presenter lazily from the factory and passes it any state restored earlier. onResume
 * attaches the view once, and onDestroy detaches it and lets the presenter cancel its requests.
 * onRestoreInstanceState has to run before the first getMvpPresenter call, or the saved state
 * never reaches the presenter.
 */
package com.belbedor.read.mvpbase.proxy;

import android.os.Bundle;

import com.belbedor.read.mvpbase.factory.PresenterMvpFactory;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.mvpbase.view.BaseMvpView;

/**
 * 代理实现类，用来管理Presenter的生命周期，和View之间的关联
 */
public class BaseMvpProxy<V extends BaseMvpView, P extends BaseMvpPresenter<V>> implements PresenterProxyInterface<V, P> {

    /**
     * Key under which the presenter's own state is nested inside the Bundle that
     * onSaveInstanceState returns.
     */
    private static final String PRESENTER_KEY = "presenter_key";

    private PresenterMvpFactory<V, P> mFactory;
    private P mPresenter;
    private Bundle mBundle;
    /**
     * Stops repeated onResume calls from attaching the view again while it is already attached.
     */
    private boolean mIsAttachedView;

    public BaseMvpProxy(PresenterMvpFactory<V, P> presenterMvpFactory) {
        this.mFactory = presenterMvpFactory;
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // Once a presenter exists, a new factory would never be used, so the swap is refused with
        // an exception.
        if (mPresenter != null) {
            throw new IllegalArgumentException("这个方法只能在getMvpPresenter()之前调用");
        }
        this.mFactory = presenterFactory;
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    /**
     * 第一次调用时创建Presenter
     */
    @Override
    public P getMvpPresenter() {
        // With no factory, nothing is created and every call returns null.
        if (mFactory != null && mPresenter == null) {
            mPresenter = mFactory.createMvpPresenter();
            // mBundle is set only by onRestoreInstanceState; without it, the presenter receives
            // null.
            mPresenter.onCreatePersenter(mBundle == null ? null : mBundle.getBundle(PRESENTER_KEY));
        }
        return mPresenter;
    }

    /**
     * 绑定Presenter和view
     */
    public void onResume(V mvpView) {
        // Creates the presenter first if needed, so the first resume can attach the view.
        getMvpPresenter();
        if (mPresenter != null && !mIsAttachedView) {
            mPresenter.onAttachMvpView(mvpView);
            mIsAttachedView = true;
        }
    }

    private void onDetachMvpView() {
        if (mPresenter != null && mIsAttachedView) {
            mPresenter.onDetachMvpView();
            mIsAttachedView = false;
        }
    }

    /**
     * 销毁Presenter持有的View，并结束它的请求
     */
    public void onDestroy() {
        if (mPresenter != null) {
            onDetachMvpView();
            // The presenter object is kept, so a later onResume would attach a view to it again.
            mPresenter.onDestroyPersenter();
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Creates the presenter if no earlier call did, so there is always an instance to ask for
        // state.
        getMvpPresenter();
        if (mPresenter != null) {
            Bundle presenterBundle = new Bundle();
            mPresenter.onSaveInstanceState(presenterBundle);
            bundle.putBundle(PRESENTER_KEY, presenterBundle);
        }
        return bundle;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only stored here; it reaches a presenter only if that presenter is created after this
        // call.
        mBundle = savedInstanceState;
    }
}
