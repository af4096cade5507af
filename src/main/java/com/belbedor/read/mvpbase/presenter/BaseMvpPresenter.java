/*
 * Base for presenters. It keeps the view between onAttachMvpView and onDetachMvpView and collects
 * request subscriptions in one CompositeDisposable. It also routes ApiException failures to the
 * matching view callback.
 */
package com.belbedor.read.mvpbase.presenter;

import android.os.Bundle;

import com.belbedor.read.mvpbase.view.BaseMvpView;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.exception.CustomException;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 所有Presenter的基类，持有View并管理请求的生命周期
 */
public class BaseMvpPresenter<V extends BaseMvpView> {

    private V mMvpView;
    /**
     * Subclasses add their subscriptions here; cancelRequest clears them, and onDestroyPersenter
     * calls cancelRequest.
     */
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    public void onCreatePersenter(Bundle savedState) {
    }

    public void onAttachMvpView(V mvpView) {
        mMvpView = mvpView;
    }

    public void onDetachMvpView() {
        mMvpView = null;
    }

    public void onDestroyPersenter() {
        cancelRequest();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public V getMvpView() {
        return mMvpView;
    }

    /**
     * 请求失败：先结束等待层（状态码交给TokenUtil），网络异常弹框，其余提示服务器的消息
     */
    public void getDataFail(ApiException e) {
        // With no view attached, the failure is dropped and nothing is shown.
        if (mMvpView == null) return;
        mMvpView.onHideLoading(e.getCode());
        // Code -1 stops after hiding the loading layer, so no error text appears for it.
        if (e.getCode() == -1) return;
        // Codes at or above CustomException.UNKNOWN use the network-error display; all lower codes
        // show the message through loadFail.
        if (e.getCode() >= CustomException.UNKNOWN) {
            mMvpView.onShowNetError(e.getMessage());
        } else {
            mMvpView.loadFail(e.getMessage());
        }
    }

    /**
     * 取消正在进行的请求
     */
    public void cancelRequest() {
        // clear() disposes the current subscriptions but keeps the container usable, so later
        // requests can still be added.
        mDisposable.clear();
    }

    public void despose() {
        // Unlike clear(), dispose() leaves the container disposed, and any subscription added
        // afterwards is disposed at once.
        mDisposable.dispose();
    }
}
