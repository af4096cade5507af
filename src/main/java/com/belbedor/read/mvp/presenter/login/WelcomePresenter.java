/*
 * Runs two sign-in requests, one by phone and password and one by url and code, each built from a
 * fresh LoginModel. Each request passes through ResponseTransformer.handleResult() and the
 * SchedulerProvider schedulers, and its subscription is added to the inherited mDisposable. On
 * success the returned user is stored in MainApplication before the view is told, so the view's
 * callback runs after it is stored. Only ApiException failures reach getDataFail; any other error
 * is dropped.
 */
package com.belbedor.read.mvp.presenter.login;

import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.view.login.WelcomeView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class WelcomePresenter extends BaseMvpPresenter<WelcomeView> {

    public void doSign(String phone, String pass) {

        Disposable mDisposal = new LoginModel().doLogin(phone, pass)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers()).subscribe(
                        bean -> {
                            getMvpView().onHideLoading(1);
                            // Stored before getDataSuccess runs; unlike doCardLogin, this path
                            // keeps only the user and does not call setPhone or setPass.
                            MainApplication.getInstance().setUser(bean);
                            getMvpView().getDataSuccess(bean);
                        },
                        throwable -> {
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });
        mDisposable.add(mDisposal);
    }

    public void doCardLogin(String url, String code) {

        Disposable mDisposal = new LoginModel().doCardLogin(url, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers())
                .subscribe(
                        bean -> {
                            getMvpView().onHideLoading(1);
                            MainApplication.getInstance().setUser(bean);
                            // The url and code are saved through setPhone and setPass in addition
                            // to the user, all before getDataSuccess is called.
                            MainApplication.getInstance().setPhone(url);
                            MainApplication.getInstance().setPass(code);

                            getMvpView().getDataSuccess(bean);
                        },
                        throwable -> {
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });
        mDisposable.add(mDisposal);
    }



}
