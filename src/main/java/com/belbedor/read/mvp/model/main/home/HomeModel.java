/*
 * Supplies the home screen's requests to MainApi: home info, quick-borrow list, QR code lookup,
 * verification code, function list and organisation login. All but the last take the user captured
 * at construction and send its id, card number, library id and token in that order. The
 * organisation login builds its own client instead. It combines the phone and password held by
 * MainApplication with the card user name.
 */
package com.belbedor.read.mvp.model.main.home;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.main.MainApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.main.home.BorrowBean;
import com.belbedor.read.bean.main.home.HomeInfoBean;
import com.belbedor.read.utils.MyUtils;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ClassName HomeModel
 *
 * @Description 此类是管理主UI界面的Model
 */
public class HomeModel {

    /**
     * Captured once when the model is created; each method reads this reference rather than asking
     * MainApplication again.
     */
    private LoginBean user = MainApplication.getInstance().getCurrentUser();

    public HomeModel() {
    }

    public Observable<Result<HomeInfoBean>> getHomeInfo() {
        return NetWorkManager.getRetrofit().
                create(MainApi.class).
                getHomeInfo(user.getUserId() + "", user.getCardNumber(), user.getLibraryId() + "", user.getToken());
    }

    public Observable<Result<BorrowBean>> getBookFastBorrow() {
        return NetWorkManager.getRetrofit().
                create(MainApi.class).
                getBookFastBorrow(user.getUserId() + "", user.getCardNumber(), user.getLibraryId() + "", user.getToken());
    }

    /**
     * The scanned id goes first, ahead of the four credential values.
     */
    public Observable<Result<Object>> getQRCodeInfo(String id) {
        return NetWorkManager.getRetrofit().
                create(MainApi.class).
                getQRCodeInfo(id, user.getUserId() + "", user.getCardNumber(), user.getLibraryId() + "", user.getToken());
    }

    //获取验证码
    public Observable<Result<Object>> getVerificationCode(long shopId) {
        return NetWorkManager.getRetrofit()
                .create(MainApi.class)
                .getVerificationCode(shopId, user.getUserId() + "", user.getCardNumber(), user.getLibraryId() + "", user.getToken());
    }

    public Observable<Result<HomeInfoBean>> getHomeFunction() {
        // When MyUtils.needsLogin() is true the card number is sent as an empty string, so the server
        // answers without card-specific functions.
        String userCardNumber = user.getCardNumber();
        if (MyUtils.needsLogin())
            userCardNumber = "";
        return NetWorkManager.getRetrofit().
                create(MainApi.class).
                getHomeFunction(user.getUserId() + "", userCardNumber, user.getLibraryId() + "", user.getToken());
    }

    // Uses its own Retrofit instance, pointed at a separate service host
    public Observable<Result<HomeInfoBean>> getLoginOrgan(String orgId) {
        // A new logging interceptor, OkHttp client and Retrofit are built on every call. BASIC
        // level logs only request and response lines, not headers or bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // The RxJava2 call adapter and Gson converter let MainApi return an Observable whose body
        // is parsed as JSON. The request is sent only when that Observable is subscribed.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://mvers.cqvip.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Phone and password come from MainApplication rather than from the captured user, while
        // the card user name comes from the user field.
        return retrofit.create(MainApi.class)
                .getLoginOrgan(MainApplication.getInstance().getPhone(),
                        MainApplication.getInstance().getPass(),
                        user.getCardUserName(),
                        orgId,
                        "YOUR_APP_KEY");
    }

}
