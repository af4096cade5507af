/*
 * Sends a book record through WebBackModel.addBookToShell, forwarding seven string fields
 * unchanged, and adds the subscription to the inherited mDisposable. A successful response is
 * ignored and no loading state is hidden.
 */
package com.belbedor.read.mvp.presenter.main;

import com.belbedor.read.mvp.model.main.WebBackModel;
import com.belbedor.read.mvp.view.main.WebBackView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class WebBackPresenter extends BaseMvpPresenter<WebBackView> {


    public void addBookToShell(String company, String keyWord,
      String language, String type,
      String showElement, String adType,
      String pageCount){

        Disposable mDisposal = new WebBackModel()
                .addBookToShell(company,keyWord,language,type,showElement,adType,pageCount)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(
                        s -> {

                        },
                        throwable -> {
                            // The toast is shown for every error, before the ApiException check,
                            // so failures that are not ApiException still give the user feedback.
                            getMvpView().showToast("添加记录异常");
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });
        mDisposable.add(mDisposal);
    }

}
