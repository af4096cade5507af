/*
 * Declares the Retrofit calls for catalogue search and the reader's own records. These cover
 * search criteria and hot words, physical book search and item holdings, the personal shelf and
 * deletion from it, and five borrow-list queries. They also cover renewal, return, and lookups of
 * a bookstore link by id or of e-book stores by ISBN. Every method starts with userId, libraryId,
 * cardNumber and token, in that order, then adds its own query parameters. Each returns an
 * Observable of Result around its reply type.
 */
package com.belbedor.read.api.serach;

import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.main.BookShellInfo;
import com.belbedor.read.bean.main.ShopInfo;
import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.bean.search.CriteriaBean;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.bean.search.HotWordsBean;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.bean.setting.BorrowBookBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paging differs between calls. doEBookRecords and getBorrowBook wrap their rows in BaseListModel,
 * and doEBookRecords also takes a size, while doSearchBook and the other borrow lists return a
 * bare List. page, size and bookShopId are primitives and always sent, whereas a null String
 * argument is left out of the query. Query names are matched exactly as written: getBookInfo sends
 * docnumber in lower case, but addBookToShell sends docNumber. deleteRecordsBook passes every id
 * in a single ids string.
 */
public interface SearchApi {


    /**
     * 获取搜索的条件选择
     */
    @POST("hongYan/book/getSearchCriteria.html")
    Observable<Result<CriteriaBean>> getSearchCriteria(@Query("userId") String userId,
                                                       @Query("libraryId") String libraryId,
                                                       @Query("cardNumber") String cardNumber,
                                                       @Query("token") String token);

    /**
     * 获取检索码和热词
     */
    @POST("hongYan/book/getSearchCodeAndHotwords.html")
    Observable<Result<HotWordsBean>> getHotInfo(@Query("userId") String userId,
                                                @Query("libraryId") String libraryId,
                                                @Query("cardNumber") String cardNumber,
                                                @Query("token") String token);

    /**
     * 实体图书查询
     */
    @POST("hongYan/book/searchBook.html")
    Observable<Result<List<SearchBookBean>>> doSearchBook(@Query("userId") String userId,
                                                          @Query("libraryId") String libraryId,
                                                          @Query("cardNumber") String cardNumber,
                                                          @Query("token") String token,
                                                          @Query("page") int page,
                                                          @Query("keywords") String keywords,
                                                          @Query("searchType") String searchType,
                                                          @Query("branchLibCode") String branchLibCode);

    /**
     * 我的书架
     */

    @POST("hongYan/book/getMyBookShell.html")
    Observable<Result<BaseListModel<BookShellInfo>>> doEBookRecords(@Query("userId") String userId,
                                                                    @Query("libraryId") String libraryId,
                                                                    @Query("cardNumber") String cardNumber,
                                                                    @Query("token") String token,
                                                                    @Query("size") int size,
                                                                    @Query("page") int page);

    /**
     * 获取所有的借阅详细信息
     */
    @POST("hongYan/book/getItem.html")
    Observable<Result<List<BookItemInfo>>> getBookInfo(@Query("userId") String userId,
                                                       @Query("libraryId") String libraryId,
                                                       @Query("cardNumber") String cardNumber,
                                                       @Query("token") String token,
                                                       @Query("docnumber") String docnumber,
                                                       @Query("branchLibCode") String branchLibCode);

    /**
     * 获取借阅列表
     */
    @POST("hongYan/book/getBorrowList.html")
    Observable<Result<List<BorrowBookBean>>> getBorrowList(@Query("userId") String userId,
                                                           @Query("libraryId") String libraryId,
                                                           @Query("cardNumber") String cardNumber,
                                                           @Query("token") String token,
                                                           @Query("page") int page);


    /**
     * 获取借阅的书籍
     */
    @POST("hongYan/book/getBorrowBook.html")
    Observable<Result<BaseListModel<BorrowBookBean>>> getBorrowBook(@Query("userId") String userId,
                                                                    @Query("libraryId") String libraryId,
                                                                    @Query("cardNumber") String cardNumber,
                                                                    @Query("token") String token,
                                                                    @Query("page") int page);

    /**
     * 获取红岩借阅的书籍
     */
    @POST("hongYan/book/getHongYanBorrowBook.html")
    Observable<Result<List<BorrowBookBean>>> getHongYanBorrowBook(@Query("userId") String userId,
                                                                  @Query("libraryId") String libraryId,
                                                                  @Query("cardNumber") String cardNumber,
                                                                  @Query("token") String token,
                                                                  @Query("page") int page);

    /**
     * 获取历史记录
     */
    @POST("hongYan/book/getBorrowHistory.html")
    Observable<Result<List<BorrowBookBean>>> getHistoryBorrow(@Query("userId") String userId,
                                                              @Query("libraryId") String libraryId,
                                                              @Query("cardNumber") String cardNumber,
                                                              @Query("token") String token,
                                                              @Query("page") int page);

    /**
     * 获取历史借阅记录
     */
    @POST("hongYan/book/getHistoryBorrowRecord.html")
    Observable<Result<List<BorrowBookBean>>> getHistoryBorrowRecord(@Query("userId") String userId,
                                                                    @Query("libraryId") String libraryId,
                                                                    @Query("cardNumber") String cardNumber,
                                                                    @Query("token") String token,
                                                                    @Query("page") int page);

    /**
     * 从我的书架中删除
     */
    @POST("hongYan/book/delMyShell.html")
    Observable<Result<String>> deleteRecordsBook(@Query("userId") String userId,
                                                 @Query("libraryId") String libraryId,
                                                 @Query("cardNumber") String cardNumber,
                                                 @Query("token") String token,
                                                 @Query("ids") String ids);

    /**
     * 续借
     */
    @POST("hongYan/book/continueBorrow.html")
    Observable<Result<String>> doContinueBorrow(@Query("userId") String userId,
                                                @Query("libraryId") String libraryId,
                                                @Query("cardNumber") String cardNumber,
                                                @Query("token") String token,
                                                @Query("passWord") String passWord,
                                                @Query("barNumber") String barNumber);

    /**
     * 根据书店ID获取链接
     */
    @POST("hongYan/book/getUrlByBookshopId.html")
    Observable<Result<ShopInfo>> getUrlByShopId(@Query("userId") String userId,
                                                @Query("libraryId") String libraryId,
                                                @Query("cardNumber") String cardNumber,
                                                @Query("token") String token,
                                                @Query("bookShopId") long bookShopId);

    /**
     * 根据ISBN获取电子书店信息
     */
    @POST("hongYan/book/getEbAllShopEbook.html")
    Observable<Result<EShopInfo>> getEBookInfo(@Query("userId") String userId,
                                               @Query("libraryId") String libraryId,
                                               @Query("cardNumber") String cardNumber,
                                               @Query("token") String token,
                                               @Query("isbn") String isbn);

    /**
     * 还书
     */
    @POST("hongYan/book/returnBook.html")
    Observable<Result<String>> doGoBlack(@Query("userId") String userId,
                                         @Query("libraryId") String libraryId,
                                         @Query("cardNumber") String cardNumber,
                                         @Query("token") String token,
                                         @Query("borrowRecordId") String borrowRecordId);

}
