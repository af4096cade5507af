/*
 * Sends the catalogue details of one searched book to the server so that it is added to the
 * reader's shelf, and returns the reply as an Observable of Result<String>.
 */
package com.belbedor.read.api.main;

import com.belbedor.read.bean.Result;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Values are sent under the query names, not the Java names: autherStr goes out as author and Isbn
 * as isbn. The four identity values come before the seven book fields.
 */
public interface WebBackApi {


    /**
     * 添加搜索书籍的数据
     */
    @POST("hongYan/book/addBookToMyShell.html")
    Observable<Result<String>> addBookToShell(@Query("userId") String userId,
                                              @Query("cardNumber") String cardNumber,
                                              @Query("libraryId") String libraryId,
                                              @Query("token") String token,
                                              @Query("bookName") String bookName,
                                              @Query("author") String autherStr,
                                              @Query("searchCode") String searchCode,
                                              @Query("isbn") String Isbn,
                                              @Query("publishDate") String publishDate,
                                              @Query("docNumber") String docNumber,
                                              @Query("publisher") String publisher);
}
