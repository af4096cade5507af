/*
 * Scan-screen callbacks; onIsBorrowSuccess returns the isbn with its result, so the view can tell
 * which scanned book the answer concerns.
 */
package com.belbedor.read.mvp.view.scan;

import com.belbedor.read.bean.search.EShopInfo;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface ScanningView extends BaseMvpView {
    void onByIsbnSuccess(String result);

    void onIsBorrowSuccess(String isbn, String result);

    void onEBookInfoSuccess(EShopInfo eShopInfo);
}
