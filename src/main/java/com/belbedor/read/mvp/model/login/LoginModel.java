/*
 * Wraps the sign-in requests of LoginApi: account login, library-card login and an update check.
 * Both logins attach the same device details. The update check instead identifies the signed-in
 * user by id and token, so it only makes sense once a login has set the current user.
 */
package com.belbedor.read.mvp.model.login;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.login.LoginApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.utils.DensityUtil;

import io.reactivex.Observable;

/**
 * ClassName LoginModel
 *
 * @Description 管理登录
 */
public class LoginModel {

    public Observable<Result<LoginBean>> doLogin(String userName, String userPass) {
        // The phone model and SDK version come from DensityUtil, with the SDK number turned into a
        // string by concatenation. The platform is always sent as the literal android.
        return NetWorkManager.getRetrofit().create(LoginApi.class).
                doLogin(userName, userPass, DensityUtil.getPhoneModel(), "" + DensityUtil.getSDKVersion(), "android");
    }

    public Observable<Result<LoginBean>> doCardLogin(String cardUserName, String cardPass) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doCardLogin(cardUserName, cardPass, DensityUtil.getPhoneModel(), "" + DensityUtil.getSDKVersion(), "android");
    }

    public Observable<Result<UpdateInfo>> checkUpdate() {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                checkUpdate(MainApplication.getInstance().getCurrentUser().getUserId() + "", MainApplication.getInstance().getCurrentUser().getToken(), "android");
    }
}
