/*
 * Builds the two network calls used when binding a library card. One sends the card number and
 * password with the current user's id and token. The other fetches library information without any
 * user data. Both return an Observable from a freshly created LoginApi proxy.
 */
package com.belbedor.read.mvp.model.login;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.login.LoginApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.bindcard.LibraryBean;
import com.belbedor.read.bean.login.LoginBean;

import io.reactivex.Observable;

public class BindingCardModel {

    public Observable<Result<LoginBean>> doBindCard(String number, String pass) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doBindCard(MainApplication.getInstance().getCurrentUser().getUserId() + "", number, pass, MainApplication.getInstance().getCurrentUser().getToken());
    }

    public Observable<Result<LibraryBean>> getLibraryInfo() {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                getLibraryInfo();
    }
}
