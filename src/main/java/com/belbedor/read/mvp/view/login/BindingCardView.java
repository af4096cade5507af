/*
 * Callbacks for the card binding screen: one delivers library information, the other the LoginBean
 * returned once binding succeeds.
 */
package com.belbedor.read.mvp.view.login;

import com.belbedor.read.bean.bindcard.LibraryBean;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface BindingCardView extends BaseMvpView {
    //获取图书馆信息方法
    void getInfoSuccess(LibraryBean libraryBean);

    void getBindSuccess(LoginBean loginBean);

}
