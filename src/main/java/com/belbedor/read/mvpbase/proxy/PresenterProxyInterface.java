/*
 * Contract that BaseMvpProxy fulfils: a replaceable presenter factory and lazy access to the
 * presenter it builds. BaseMvpProxy allows the factory to be set only before the presenter exists.
 */
package com.belbedor.read.mvpbase.proxy;

import com.belbedor.read.mvpbase.factory.PresenterMvpFactory;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.mvpbase.view.BaseMvpView;

/**
 * 代理接口
 */
public interface PresenterProxyInterface<V extends BaseMvpView, P extends BaseMvpPresenter<V>> {

    void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory);

    PresenterMvpFactory<V, P> getPresenterFactory();

    P getMvpPresenter();
}
