/*
 * Book detail callbacks: a list of BookItemInfo entries, and an EShopInfo holding a reading url
 * and a tourist flag.
 */
package com.belbedor.read.mvp.view.search;

import com.belbedor.read.bean.search.BookItemInfo;
import com.belbedor.read.bean.search.EShopInfo;

import java.util.List;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface BookDetailsView extends BaseMvpView {
    void onBookItemSuccess(List<BookItemInfo> list);

    void onEBookInfoSuccess(EShopInfo info);
}
