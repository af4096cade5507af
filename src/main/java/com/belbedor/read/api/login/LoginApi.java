package com.belbedor.read.api.login;

import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.bindcard.LibraryBean;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.login.UpdateInfo;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /****
     * 获取libraryId
     */
    @POST("hongYan/user/getLibraryInfo.html")
    Observable<Result<LibraryBean>> getLibraryInfo();

    /**
     * 登录
     *
     * @param phone         用户账号
     * @param pass          用户密码
     * @param deviceName    设备名字
     * @param deviceType    设备类型
     * @param deviceVersion 设备版本号
     */
    @POST("hongYan/user/loginByPhone.html")
    Observable<Result<LoginBean>> doLogin(@Query("phone") String phone,
                                          @Query("pass") String pass,
                                          @Query("deviceName") String deviceName,
                                          @Query("deviceType") String deviceType,
                                          @Query("deviceVersion") String deviceVersion);

    /**
     * 登录
     *
     * @param cardNumber    登录账号
     * @param cardPass      登录密码
     * @param deviceName    设备名字
     * @param deviceType    设备类型
     * @param deviceVersion 设备版本号
     */
    @POST("hongYan/user/loginByCardNumberAndPass.html")
    Observable<Result<LoginBean>> doCardLogin(@Query("cardNumber") String cardNumber,
                                              @Query("cardPass") String cardPass,
                                              @Query("deviceName") String deviceName,
                                              @Query("deviceType") String deviceType,
                                              @Query("deviceVersion") String deviceVersion);

    /**
     * 注册
     *
     * @param phone            用户账号
     * @param pass             用户密码
     * @param verificationCode 验证码
     */
    @POST("hongYan/user/registerByPhone.html")
    Observable<Result<LoginBean>> doRegister(@Query("phone") String phone,
                                             @Query("pass") String pass,
                                             @Query("verificationCode") String verificationCode);

    /**
     * 忘记密码
     *
     * @param phone            用户账号
     * @param pass             用户密码
     * @param verificationCode 验证码
     */
    @POST("hongYan/user/retrievePass.html")
    Observable<Result<LoginBean>> doForgetPassword(@Query("phone") String phone,
                                                   @Query("pass") String pass,
                                                   @Query("verificationCode") String verificationCode);

    /**
     * 获取验证码
     *
     * @param phone     用户账号
     * @param codeIndex 验证码序号
     * @param deviceId  设备ID
     * @param token     令牌
     */
    @POST("hongYan/user/getMessageCode.html")
    Observable<Result<String>> doGetCode(@Query("phone") String phone,
                                         @Query("codeIndex") String codeIndex,
                                         @Query("deviceId") String deviceId,
                                         @Query("token") String token);

    /**
     * 获取短信验证码所需的Token
     *
     * @param deviceId 设备ID
     */
    @POST("hongYan/user/getMessageToken.html")
    Observable<Result<String>> doUUIDToken(@Query("deviceId") String deviceId);

    /**
     * 绑定用户信息
     *
     * @param userId     用户账号
     * @param cardNumber 借书证号
     * @param cardPass   用户密码
     * @param token      唯一身份标识
     */
    @POST("hongYan/user/bind.html")
    Observable<Result<LoginBean>> doBindCard(@Query("userId") String userId,
                                             @Query("cardNumber") String cardNumber,
                                             @Query("cardPass") String cardPass,
                                             @Query("token") String token);

    /****
     * 版本更新
     */
    @POST("hongYan/book/searchVersion.html")
    Observable<Result<UpdateInfo>> checkUpdate(@Query("userId") String userId,
                                               @Query("token") String token,
                                               @Query("equipment") String equipment);


}
