/*
 * Presenter for a book search fragment that runs paged searches with a chosen criterion and shop,
 * and loads the list of search criteria the user can pick from. Both requests use SearchModel with
 * the common transformer and schedulers, keep their subscription in mDisposable, and forward
 * ApiException failures to getDataFail.
 */
package com.belbedor.read.mvp.presenter.search.fragment;

import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.search.fragment.BookView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BookPresenter extends BaseMvpPresenter<BookView> {
    /**
     * 搜索数据.
     */
    public void doSearchData(int page, String searchStr, String criteriaId, String shopNum){
        // No loading indicator is shown here, though success still calls onHideLoading.
        Disposable disposable = new SearchModel()
                .doSearchBook(page,searchStr,criteriaId,shopNum)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookInfoList -> {
                    getMvpView().onHideLoading(1);
                    // The page is echoed to the view so it can tell which page of results it
                    // received.
                    getMvpView().onSearchSuccess(page,bookInfoList);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * 获取检索条件.
     */
    public void getSearchCriteria(){
        // Criteria are fetched without parameters, and the list goes to onCriteriaSuccess
        // unchanged.
        Disposable disposable = new SearchModel()
                .getSearchCriteria()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(criteriaBeanList -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().onCriteriaSuccess(criteriaBeanList);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }
}
