/*
 * Builds the Retrofit observables for three settings actions: header image upload, name change and
 * password change. Each request carries fields of the logged-in user. A SettingApi proxy is
 * created from NetWorkManager's Retrofit on every call, and callers subscribe and choose
 * schedulers themselves.
 */
package com.belbedor.read.mvp.model.setting;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.setting.SettingApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingModel {

    /**
     * Read once when the model is constructed, so doModifyName and updatePassword use the user
     * current at that moment; a new SettingModel is needed after the user changes.
     */
    private LoginBean user = MainApplication.getInstance().getCurrentUser();

    public Observable<Result<String>> doEditHeader(File header) {

        // 创建 RequestBody，用于封装文件
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), header);
        // 创建 MultipartBody.Part，用于封装文件数据和相关信息
        MultipartBody.Part part = MultipartBody.Part.createFormData("coverFile", header.getName(), file);


        // Unlike the other two methods, this reads the current user at call time rather than the
        // cached field.
        return NetWorkManager.getRetrofit().create(SettingApi.class).doEditHeader(
                MainApplication.getInstance().getCurrentUser().getUserId()+"",
                MainApplication.getInstance().getCurrentUser().getToken(),
                part);
    }

    public Observable<Result<String>> doModifyName(String name) {
        // The user id and library id are converted to decimal strings before sending.
        return NetWorkManager.getRetrofit().create(SettingApi.class).doModifyName(
                user.getUserId()+"",
                user.getCardNumber(),
                user.getLibraryId()+"",
                user.getToken(),
                name);
    }

    public Observable<Result<String>> updatePassword(String oldPass, String newPass) {
        return NetWorkManager.getRetrofit().create(SettingApi.class).updatePassword(
                user.getUserId()+"",
                user.getCardNumber(),
                user.getLibraryId()+"",
                user.getToken(),
                oldPass,
                newPass);
    }

}
