/*
 * Gathers the search, borrowing and e-book requests of SearchApi, plus a card-binding call
 * identical to BindingCardModel's. Each SearchApi call sends the captured user's id, library id,
 * card number and token first, then its own arguments. Paged calls take the page number from the
 * caller, except the short doSearchBook overload, which always asks for the first page.
 */
package com.belbedor.read.mvp.model.search;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.login.LoginApi;
import com.belbedor.read.api.serach.SearchApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.main.BookShellInfo;
import com.belbedor.read.bean.main.ShopInfo;
import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.bean.search.CriteriaBean;
import com.belbedor.read.bean.search.EShopInfo;
import com.belbedor.read.bean.search.HotWordsBean;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.bean.setting.BorrowBookBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * ClassName SearchModel
 *
 * @Description 管理多种图书索引
 */
public class SearchModel {
    private Completable borrowBookSize;

    /**
     * Fixed at construction like the other models; methods below that call getCurrentUser() again see a
     * newer user than this field does.
     */
    private final LoginBean user = MainApplication.getInstance().getCurrentUser();

    /**
     * Unlike the other methods, this reads the current user afresh for both id and token instead
     * of using the user field.
     */
    public Observable<Result<LoginBean>> doBindCard(String number, String pass) {
        return NetWorkManager.getRetrofit().
                create(LoginApi.class).
                doBindCard(MainApplication.getInstance().getCurrentUser().getUserId() + "", number, pass, MainApplication.getInstance().getCurrentUser().getToken());
    }

    /**
     * Only the four credential values are sent.
     */
    public Observable<Result<HotWordsBean>> getHotInfo() {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getHotInfo(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken());
    }

    /**
     * Same as the four-argument overload called with page 1 and an empty select value, for a first
     * search from a keyword.
     */
    public Observable<Result<List<SearchBookBean>>> doSearchBook(String word, String type) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                doSearchBook(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), 1, word, type, "");
    }

    public Observable<Result<List<SearchBookBean>>> doSearchBook(int pageNumber, String word, String type, String select) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                doSearchBook(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), pageNumber, word, type, select);
    }

    public Observable<Result<List<BookItemInfo>>> getBookInfo(String bookId, String orgId) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getBookInfo(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), bookId, orgId);
    }

    public Observable<Result<List<BorrowBookBean>>> getBorrowBook(int pageNumber, String state) {
        // The state label picks the endpoint. Only the exact string 在借图书 gives the current-loan
        // list; any other value, null included, returns borrowing history for the same page
        // number.
        if ("在借图书".equals(state))
            return NetWorkManager.getRetrofit().
                    create(SearchApi.class).
                    getBorrowList(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), pageNumber);
        else
            return NetWorkManager.getRetrofit().
                    create(SearchApi.class).
                    getHistoryBorrow(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), pageNumber);

    }

    /**
     * The id is sent after the four credential values, and the response body is a plain string.
     */
    public Observable<Result<String>> doGoBlack(String id) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                doGoBlack(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), id);
    }

    /**
     * Calls the doContinueBorrow endpoint. It adds the password held by MainApplication, not one
     * passed in, before the organisation id.
     */
    public Observable<Result<String>> doBorrowById(String orgId) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                doContinueBorrow(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), MainApplication.getInstance().getPass(), orgId);
    }

    /**
     * Paged like getBorrowBook but through the getHongYanBorrowBook endpoint, with no choice of
     * state.
     */
    public Observable<Result<List<BorrowBookBean>>> getBorrowBooks(int pageNumber) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getHongYanBorrowBook(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), pageNumber);
    }

    public Observable<Result<CriteriaBean>> getSearchCriteria() {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getSearchCriteria(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken());
    }

    public Observable<Result<BaseListModel<BookShellInfo>>> doEBookRecords(int page) {
        // A fixed 7 goes before the caller's page number on every request.
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                doEBookRecords(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), 7, page);
    }

    public Observable<Result<EShopInfo>> getEBookInfo(String eBookId) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getEBookInfo(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), eBookId);
    }

    /**
     * activityId is sent as the shop id argument of getUrlByShopId.
     */
    public Observable<Result<ShopInfo>> getUrlByShopid(long activityId) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                getUrlByShopId(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), activityId);
    }

    /**
     * shopId is a string here, unlike the long id taken by getUrlByShopid.
     */
    public Observable<Result<String>> deleteRecordsBook(String shopId) {
        return NetWorkManager.getRetrofit().
                create(SearchApi.class).
                deleteRecordsBook(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), shopId);
    }
}
