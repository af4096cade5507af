/*
 * Presenter for the search screen that runs a keyword search within a shelf and loads hot search
 * words, reporting both to SearchView. Each request goes through SearchModel,
 * ResponseTransformer.handleResult and the shared schedulers, with the subscription held in
 * mDisposable and ApiException failures sent to getDataFail.
 */
package com.belbedor.read.mvp.presenter.search;

import android.text.TextUtils;
import android.widget.EditText;

import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.search.SearchView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends BaseMvpPresenter<SearchView> {

    /**
     * 搜索数据.
     */
    public void doSearchData(EditText searchEt, String shelfid){
        // The keyword is read straight from the EditText and trimmed, so input such as "  "
        // becomes empty and is rejected below.
        String searchStr = searchEt.getText().toString().trim();
        if(TextUtils.isEmpty(searchStr)) {
            // Empty input shows a toast and returns before any loading indicator is shown or any
            // request is made.
            getMvpView().showToast("未输入关键词！");
            return;
        }

        if(getMvpView()!=null) {
            getMvpView().onShowLoading();
        }
        Disposable disposable = new SearchModel()
                .doSearchBook(searchStr,shelfid)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookInfoList ->{
                    getMvpView().onHideLoading(1);
                    getMvpView().onSearchSuccess(bookInfoList);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * 获取热搜词.
     */
    public void getHotInfo(){
        // Loading is shown before the request; onHideLoading is called here only on success, and
        // the error branch calls getDataFail alone.
        if(getMvpView()!=null) {
            getMvpView().onShowLoading();
        }
        Disposable disposable = new SearchModel()
                .getHotInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bookInfoList ->{
                    getMvpView().onHideLoading(1);
                    getMvpView().getHotInfoSuccess(bookInfoList);
                }, throwable -> {
                    if(throwable!=null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(disposable);
    }
}
