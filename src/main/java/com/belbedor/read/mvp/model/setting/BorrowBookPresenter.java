/*
 * Sends three borrow-related requests through a new SearchModel and reports the results to the
 * attached BorrowBookView: the borrow list, the "go black" action and borrow by id. Each method
 * builds one request and composes ResponseTransformer.handleResult() before the app's scheduler
 * transformer. It then adds the Disposable to the inherited mDisposable container, so the
 * subscription is released together with the presenter. On success the loading indicator is hidden
 * before anything is delivered to the view.
 */
package com.belbedor.read.mvp.model.setting;

import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.setting.BorrowBookView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BorrowBookPresenter extends BaseMvpPresenter<BorrowBookView> {

    /**
     * status is passed back with the result so the view can match each response to the list it
     * asked for.
     */
    public void getBorrowBook(int status, String keyword) {
        Disposable disposable = new SearchModel().getBorrowBook(status, keyword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onBorrowBookSuccess(status, bean);
                }, throwable -> {
                    // Only ApiException failures reach getDataFail; any other throwable ends here
                    // with no view callback.
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

    public void doGoBlack(long borrowId) {
        // The id goes out as a decimal string, e.g. 42L is sent as "42".
        Disposable disposable = new SearchModel().doGoBlack(borrowId+"")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onGoBlackSuccess(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

    public void doBorrowById(String bookID) {
        Disposable disposable = new SearchModel().doBorrowById(bookID)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // Success only hides the loading indicator; the response itself is not handed
                    // to the view.
                    getMvpView().onHideLoading(1);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

}
