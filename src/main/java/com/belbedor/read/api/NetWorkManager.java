/*
 * Builds the Retrofit instance that other code reaches through the static getRetrofit().
 * getInstance() creates the singleton lazily with double-checked locking. init() builds an OkHttp
 * client with request logging and fixed timeouts, then a Retrofit on top of it that parses JSON
 * with Gson and returns RxJava2 types.
 */
package com.belbedor.read.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理：按NetWorkApi.HOST创建Retrofit；HOST改变后再调用init()
 */
public class NetWorkManager {

    private static NetWorkManager mInstance;
    /**
     * Static and null until init() first runs; every later init() call replaces it with a new
     * instance.
     */
    private static Retrofit retrofit;

    public static NetWorkManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, without headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A connect taking over 15 s or a read taking over 30 s fails the call, and the failure
        // reaches subscribers as an error.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in '/', so NetWorkApi.HOST must keep
        // that trailing slash.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(NetWorkApi.HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
