package com.belbedor.read.mvpbase.factory;

import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.mvpbase.view.BaseMvpView;

/**
 * Presenter工厂接口
 */
public interface PresenterMvpFactory<V extends BaseMvpView, P extends BaseMvpPresenter<V>> {

    /**
     * 创建Presenter的接口方法
     */
    P createMvpPresenter();
}
