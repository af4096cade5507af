/*
 * Builds the phone-number account requests of LoginApi: registration, sending a verification code,
 * a device token and password reset. Registration and reset send only the phone, password and code
 * they are given. The code request and the token request also send the Android id, read through
 * the application context, so the server can tie them to this device.
 */
package com.belbedor.read.mvp.model.login;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.login.LoginApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.utils.DensityUtil;

import io.reactivex.Observable;

/**
 * ClassName RegisterModel
 *
 * @Description 管理注册
 */
public class RegisterModel {

    public Observable<Result<LoginBean>> doRegister(String phoneNumber, String password, String code) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doRegister(phoneNumber, password, code);
    }

    public Observable<Result<String>> doGetCode(String phoneNumber, String code, String type) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doGetCode(phoneNumber, code, DensityUtil.getAndroidId(MainApplication.AppContext), type);
    }

    /**
     * Takes no arguments; the device's Android id is the only value sent.
     */
    public Observable<Result<String>> doUUIDToken() {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doUUIDToken(DensityUtil.getAndroidId(MainApplication.AppContext));
    }

    public Observable<Result<LoginBean>> doForgetPassword(String phoneNumber, String password, String code) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doForgetPassword(phoneNumber, password, code);
    }
}
