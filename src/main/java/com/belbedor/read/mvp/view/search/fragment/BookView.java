/*
 * Search results tagged with their page number, plus a CriteriaBean delivered separately through
 * onCriteriaSuccess.
 */
package com.belbedor.read.mvp.view.search.fragment;

import com.belbedor.read.bean.search.CriteriaBean;
import com.belbedor.read.bean.search.SearchBookBean;

import java.util.List;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface BookView extends BaseMvpView {
    void onSearchSuccess(int page, List<SearchBookBean> list);

    void onCriteriaSuccess(CriteriaBean criteriaBean);
}
