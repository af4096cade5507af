/*
 * Loads pages of borrowed books and sends a book id to SearchModel.doGoBlack, reporting both
 * results to a BorrowBooksView. Each call builds a new SearchModel request, passes it through
 * ResponseTransformer.handleResult() and the SchedulerProvider schedulers, and adds the
 * subscription to the inherited mDisposable. Only ApiException errors are passed on to
 * getDataFail.
 */
package com.belbedor.read.mvp.presenter.main;

import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.main.BorrowBooksView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BorrowBooksPresenter extends BaseMvpPresenter<BorrowBooksView> {


    public void getBorrowBook(int indexPage){

        Disposable mDisposal = new SearchModel()
                .getBorrowBooks(indexPage)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    getMvpView().onHideLoading(1);
                    // indexPage is handed back with the books so the view knows which requested
                    // page they belong to.
                    getMvpView().onBorrowBookSuccess(indexPage,books);
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }

    public void doGoBlack(long id){

        Disposable mDisposal = new SearchModel()
                .doGoBlack(id+"")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean->{
                    getMvpView().onHideLoading(1);
                    getMvpView().onGoBlackSuccess(bean);
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }

}
