/*
 * Loads pages of e-book records and deletes a record by book id for an EBookRecordsView. Both
 * methods follow one pattern: a fresh SearchModel request is passed through
 * ResponseTransformer.handleResult() and the SchedulerProvider schedulers. It is then subscribed
 * with a success callback that hides loading and notifies the view, and the subscription is added
 * to the inherited mDisposable. Failures other than ApiException are not passed on.
 */
package com.belbedor.read.mvp.presenter.main;

import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.main.EBookRecordsView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class EBookRecordsPresenter extends BaseMvpPresenter<EBookRecordsView> {


    public void getEBookRecords(int indexPage){

        Disposable mDisposal = new SearchModel()
                .doEBookRecords(indexPage)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(books -> {
                    getMvpView().onHideLoading(1);
                    // The page number goes back with the records so the view can match the result
                    // to the page it asked for.
                    getMvpView().onEBookSuccess(indexPage,books);
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }

    public void deleteRecordsBook(String bookId){

        Disposable mDisposal = new SearchModel()
                .deleteRecordsBook(bookId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean->{
                    getMvpView().onHideLoading(1);
                    // The response value is ignored; onDeleteSuccess carries no data, not even the
                    // deleted bookId.
                    getMvpView().onDeleteSuccess();
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }

}
