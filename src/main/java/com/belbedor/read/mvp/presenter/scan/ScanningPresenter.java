/*
 * Presenter for the scanning screen that starts three server requests (borrowing by ISBN, checking
 * whether a book is borrowed, and loading e-book info) and reports each outcome to the attached
 * ScanningView. Every method builds a fresh model call, passes it through
 * ResponseTransformer.handleResult and the shared scheduler setup, and registers the subscription
 * in the inherited mDisposable. Success hides the loading state and hands the data to the view,
 * and only ApiException failures are forwarded to getDataFail.
 */
package com.belbedor.read.mvp.presenter.scan;

import com.belbedor.read.mvp.model.scan.ScanModel;
import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.scan.ScanningView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

/**
 * 扫描
 */
public class ScanningPresenter extends BaseMvpPresenter<ScanningView> {

    public ScanningPresenter() {
    }

    public void doBorrowByIsbn(String isbn, String userId){
        // The view may be detached when the call starts, so the loading indicator is shown only if
        // a view is attached.
        if(getMvpView()!=null) {
            getMvpView().onShowLoading();
        }
        Disposable disposable = new ScanModel()
                .doBorrowByIsbn(isbn,userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onByIsbnSuccess(data);
                }, throwable -> {
                    // Only ApiException errors reach getDataFail; any other throwable ends here
                    // without a view callback.
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException)throwable);
                    }
                });

        mDisposable.add(disposable);
    }

    public void doIsBorrowBook(String bookId, String userId){
        if(getMvpView()!=null) {
            getMvpView().onShowLoading();
        }
        Disposable disposable = new ScanModel()
                .doIsBorrowBook(bookId,userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(data -> {
                    getMvpView().onHideLoading(1);
                    // The bookId is passed back with the result so the view can match the answer
                    // to the book it asked about.
                    getMvpView().onIsBorrowSuccess(bookId,data);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException)throwable);
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * Unlike the other two methods, this one does not call onShowLoading, yet it still calls
     * onHideLoading on success.
     */
    public void getEbookInfo(String ebookId){
        Disposable disposable = new SearchModel()
                .getEBookInfo(ebookId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(ebookInfo -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onEBookInfoSuccess(ebookInfo);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        ApiException e = (ApiException) throwable;
                        // An ApiException whose code is 0 is not reported to the view; any other
                        // code goes to getDataFail.
                        if(e.getCode()!=0){
                            getDataFail(e);
                        }
                    }
                });

        mDisposable.add(disposable);
    }
}
