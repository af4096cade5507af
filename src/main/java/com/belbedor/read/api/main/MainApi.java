/*
 * Declares the Retrofit calls for the home screen data, fast borrowing, organisation login and
 * QR-code lookups. Each method turns its arguments into URL query parameters on a relative path
 * and yields an RxJava Observable that wraps the reply in Result. Most calls identify the reader
 * by the same four values, userId, cardNumber, libraryId and token, in that order. getLoginOrgan
 * takes its own set of credentials instead, getQRCodeInfo puts barCode first, and
 * getVerificationCode puts a numeric id first.
 */
package com.belbedor.read.api.main;

import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.main.home.BorrowBean;
import com.belbedor.read.bean.main.home.HomeInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainApi {

    /**
     * 首页数据
     *
     * @param userId     用户ID
     * @param cardNumber 借书证号
     * @param libraryId  图书馆ID
     * @param token      唯一身份标识
     */
    @POST("hongYan/book/getHomeInfo.html")
    Observable<Result<HomeInfoBean>> getHomeInfo(@Query("userId") String userId,
                                                 @Query("cardNumber") String cardNumber,
                                                 @Query("libraryId") String libraryId, @Query("token") String token);

    /**
     * 首页book
     *
     * @param userId     用户ID
     * @param cardNumber 借书证号
     * @param libraryId  图书馆ID
     * @param token      唯一身份标识
     */
    @POST("hongYan/book/getAllShopEbooks.html")
    Observable<Result<HomeInfoBean>> getHomeFunction(@Query("userId") String userId,
                                                     @Query("cardNumber") String cardNumber,
                                                     @Query("libraryId") String libraryId, @Query("token") String token);

    /**
     * 快速借阅
     *
     * @param userId     用户ID
     * @param cardNumber 借书证号
     * @param libraryId  图书馆ID
     * @param token      唯一身份标识
     */
    @POST("hongYan/user/loginBookFastBorrow.html")
    Observable<Result<BorrowBean>> getBookFastBorrow(@Query("userId") String userId,
                                                     @Query("cardNumber") String cardNumber,
                                                     @Query("libraryId") String libraryId, @Query("token") String token);

    /**
     * 机构登录
     */
    @GET("ui/LoginForOrgan.aspx")
    Observable<Result<HomeInfoBean>> getLoginOrgan(@Query("uid") String uid,
                                                   @Query("passwd") String passwd,
                                                   @Query("username") String username,
                                                   @Query("signkey") String signkey,
                                                   @Query("groupcode") String groupcode);


    /**
     * 二维码添加数据
     */
    @POST("hongYan/book/getQRCodeInfo.html")
    Observable<Result<Object>> getQRCodeInfo(@Query("barCode") String barCode,
                                             @Query("userId") String userId,
                                             @Query("cardNumber") String cardNumber,
                                             @Query("libraryId") String libraryId, @Query("token") String token);

    /**
     * 二维码验证码
     */
    @POST("hongYan/book/getVerificationCode.html")
    Observable<Result<Object>> getVerificationCode(@Query("id") long id,
                                                   @Query("userId") String userId,
                                                   @Query("cardNumber") String cardNumber,
                                                   @Query("libraryId") String libraryId, @Query("token") String token);
}
