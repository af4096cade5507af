/*
 * Issues the scan-flow requests of ScanApi: listing selectable shops for an organisation,
 * borrowing by ISBN, and checking whether a book is borrowed. Every call sends the user captured
 * at construction as id, library id, card number and token. This order differs from the one used
 * by the home and web-view models.
 */
package com.belbedor.read.mvp.model.scan;

import com.belbedor.read.api.NetWorkManager;
import com.belbedor.read.api.scan.ScanApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.Result;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.scan.ShopBean;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class ScanModel {
    private Completable borrowBookSize;

    private final LoginBean user = MainApplication.getInstance().getCurrentUser();

    public Observable<Result<BaseListModel<ShopBean>>> getSelectShopList(int orgId) {
        return NetWorkManager.getRetrofit().
                create(ScanApi.class).
                getSelectShopList(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), orgId);
    }

    /**
     * The ISBN and organisation id are forwarded as strings after the four credential values.
     */
    public Observable<Result<String>> doBorrowByIsbn(String isbn, String orgId) {
        return NetWorkManager.getRetrofit().
                create(ScanApi.class).
                doBorrowByIsbn(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), isbn, orgId);
    }

    public Observable<Result<String>> doIsBorrowBook(String keyword, String type) {
        return NetWorkManager.getRetrofit().
                create(ScanApi.class).
                doIsBorrowBook(user.getUserId() + "", user.getLibraryId() + "", user.getCardNumber(), user.getToken(), keyword, type);
    }
}
