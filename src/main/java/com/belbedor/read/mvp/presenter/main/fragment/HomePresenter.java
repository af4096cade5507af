/*
 * Supplies a HomeView with banner titles and image urls, home info, fast-borrow books, function
 * and organisation data, and sends book ids to SearchModel.doGoBlack. Each request uses a fresh
 * HomeModel or SearchModel, passes through ResponseTransformer.handleResult() and the
 * SchedulerProvider schedulers, and is added to the inherited mDisposable. Only ApiException
 * errors reach getDataFail. getLoginOrgan signs its request with a key built from the stored phone
 * and the current date.
 */
package com.belbedor.read.mvp.presenter.main.fragment;

import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.main.home.BannerInfo;
import com.belbedor.read.mvp.model.main.home.HomeModel;
import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.main.fragment.HomeView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MD5Util;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BaseMvpPresenter<HomeView> {

    /**
     * Splits the banners into two parallel lists under the keys "titles" and "images", with the
     * same index for the same banner; a null list gives both keys with empty lists. Each image url
     * is NetWorkApi.IMG_HOST followed by the cover, so a cover "a.jpg" becomes IMG_HOST + "a.jpg".
     */
    public Map<String, List<String>> getBannerList(List<BannerInfo> list) {
        Map<String, List<String>> map = new HashMap<>();
        List<String> titles = new ArrayList<>();
        List<String> images = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BannerInfo bannerBean = list.get(i);
                titles.add(bannerBean.getTitle());
                images.add(NetWorkApi.IMG_HOST + bannerBean.getCover());
            }
        }
        map.put("titles", titles);
        map.put("images", images);
        return map;
    }

    public void getHomeInfo() {

        // getHomeFunction is started first but runs alongside the two requests below, so the three
        // results may arrive in any order.
        getHomeFunction();

        Disposable mDisposal = new HomeModel().getHomeInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers())
                .subscribe(
                        bean -> {
                            getMvpView().onHideLoading(1);
                            getMvpView().getHomeInfoSuccess(bean);
                        },
                        throwable -> {
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });

        Disposable mDisposal1 = new HomeModel().getBookFastBorrow()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers())
                .subscribe(
                        bean -> {
                            // Unlike the other success paths in this class, this one does not call
                            // onHideLoading.
                            getMvpView().getBookFastBorrowSuccess(bean);
                        },
                        throwable -> {
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });

        mDisposable.add(mDisposal);
        mDisposable.add(mDisposal1);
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



    public void getHomeFunction(){

        Disposable mDisposal = new HomeModel()
                .getHomeFunction()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean->{
                    getMvpView().onHideLoading(1);
                    getMvpView().onHomeFunctionSuccess(bean);
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }


    public void getLoginOrgan(){

        // The key is computed once, when the method is called, from the current date; a request
        // started just before local midnight carries the previous day's date.
        String signKey = getSignKey();
        Disposable mDisposal = new HomeModel()
                .getLoginOrgan(signKey)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean->{
                    getMvpView().onHideLoading(1);
                    // Results of this request go to the same onHomeFunctionSuccess callback that
                    // getHomeFunction uses.
                    getMvpView().onHomeFunctionSuccess(bean);
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(mDisposal);
    }


    // Sign key: MD5 of the phone number, a salt and the current date
    private String getSignKey(){
        // If getPhone returns null, string concatenation puts the text "null" into the hashed
        // string.
        String key=MainApplication.getInstance().getPhone();
        Date date = new Date();
        // These println calls only write the date, class names and the formatted string to
        // standard output; they do not change the key.
        System.out.println(date.getClass().getName());
        System.out.println(date);
        // yyyyMMdd yields eight zero-padded digits, year then month then day, in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String res = formatter.format(date);
        System.out.println(res.getClass().getName());

        System.out.println(res);
        // Phone, salt and date are joined with no separator before hashing, so the key changes
        // each day even for the same phone.
        return MD5Util.MD5(key+ "SIGN_SALT_PLACEHOLDER" +res);
    }
}
