/*
 * Search screen callbacks: one unpaged list of SearchBookBean hits, unlike BookView's numbered
 * pages, and the hot words data.
 */
package com.belbedor.read.mvp.view.search;

import com.belbedor.read.bean.search.HotWordsBean;
import com.belbedor.read.bean.search.SearchBookBean;

import java.util.List;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface SearchView extends BaseMvpView {
    void onSearchSuccess(List<SearchBookBean> list);

    void getHotInfoSuccess(HotWordsBean hotWordsBean);
}
