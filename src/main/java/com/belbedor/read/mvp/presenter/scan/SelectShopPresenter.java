/*
 * Loads one page of the shop list through ScanModel and hands the page number, with the unwrapped
 * list, to SelectShopView. ApiException failures go to getDataFail, and the subscription is kept
 * in mDisposable.
 */
package com.belbedor.read.mvp.presenter.scan;

import com.belbedor.read.mvp.model.scan.ScanModel;
import com.belbedor.read.mvp.view.scan.SelectShopView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class SelectShopPresenter extends BaseMvpPresenter<SelectShopView> {
    public void getSelectShopList(int page){
        Disposable disposable = new ScanModel()
                .getSelectShopList(page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookInfoList -> {
                    getMvpView().onHideLoading(1);
                    // Only the list from getDataList is passed on, paired with the requested page
                    // so the view can tell which page it received.
                    getMvpView().onShopSuccess(page,bookInfoList.getDataList());
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }
}
