/*
 * Declares Retrofit endpoints for three account edits: uploading a header image, changing the nick
 * name and changing the password. Each call returns an RxJava Observable that emits a Result
 * wrapping a String. userId and token go in the query string of every call.
 */
package com.belbedor.read.api.setting;

import com.belbedor.read.bean.Result;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface SettingApi
{
    /**
     * The caller builds the single MultipartBody.Part, including its form name and file name; only
     * userId and token travel as query parameters.
     */
    @Multipart
    @POST("hongYan/user/editHeader.html")
    Observable<Result<String>> doEditHeader(@Query("userId") String userId, @Query("token") String token,
                                            @Part MultipartBody.Part imgUrl);

    @POST("hongYan/user/editNickName.html")
    Observable<Result<String>> doModifyName(@Query("userId") String userId, @Query("cardNumber") String cardNumber,
                                            @Query("libraryId") String libraryId, @Query("token") String token,
                                            @Query("nickName") String nickName);

    @FormUrlEncoded
    @POST("hongYan/user/updatePassword.html")
    Observable<Result<String>> updatePassword(@Query("userId") String userId, @Query("cardNumber") String cardNumber,
                                              @Query("libraryId") String libraryId, @Query("token") String token,
                                              @Field("oldPassword") String oldPassword,
                                              @Field("newPassword") String newPassword);
}
