/*
 * Home screen callbacks: the same HomeInfoBean type arrives through two methods,
 * getHomeInfoSuccess and onHomeFunctionSuccess, alongside a BorrowBean result and a message
 * string.
 */
package com.belbedor.read.mvp.view.main.fragment;

import com.belbedor.read.bean.main.home.BorrowBean;
import com.belbedor.read.bean.main.home.HomeInfoBean;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface HomeView extends BaseMvpView {
    void getHomeInfoSuccess(HomeInfoBean bean);

    void getBookFastBorrowSuccess(BorrowBean bean);

    void onGoBlackSuccess(String message);

    void onHomeFunctionSuccess(HomeInfoBean bean);
}
