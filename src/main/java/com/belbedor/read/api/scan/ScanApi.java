/*
 * Declares the calls behind the scan screen: checking the borrow status of a scanned ISBN at a
 * bookstore, borrowing it, and paging through the bookstore list. All three send the reader's
 * identity as query parameters and return an Observable of Result.
 */
package com.belbedor.read.api.scan;

import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.scan.ShopBean;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Here the identity order is userId, libraryId, cardNumber, token, unlike MainApi's userId,
 * cardNumber, libraryId, token. All of these are Strings, so passing them in the other interface's
 * order still compiles but sends the wrong values. The two ISBN calls share the same parameter
 * list, and page is a primitive int that is always sent.
 */
public interface ScanApi {

    /**
     * 扫一扫借阅按钮，获取扫描的数据
     */
    @POST("hongYan/book/borrowByIsbn.html")
    Observable<Result<String>> doBorrowByIsbn(@Query("userId") String userId,
                                              @Query("libraryId") String libraryId,
                                              @Query("cardNumber") String cardNumber,
                                              @Query("token") String token,
                                              @Query("isbn") String isbn,
                                              @Query("bookStoreId") String bookStoreId);

    /**
     * 判断是否借阅
     */
    @POST("hongYan/book/checkBuyBook.html")
    Observable<Result<String>> doIsBorrowBook(@Query("userId") String userId,
                                              @Query("libraryId") String libraryId,
                                              @Query("cardNumber") String cardNumber,
                                              @Query("token") String token,
                                              @Query("isbn") String isbn,
                                              @Query("bookStoreId") String bookStoreId);

    /**
     * 分页获取书店列表
     */
    @POST("hongYan/book/getBookStore.html")
    Observable<Result<BaseListModel<ShopBean>>> getSelectShopList(@Query("userId") String userId,
                                                                  @Query("libraryId") String libraryId,
                                                                  @Query("cardNumber") String cardNumber,
                                                                  @Query("token") String token,
                                                                  @Query("page") int page);
}
