/*
 * Login screen contract whose one callback hands the resulting LoginBean to the view.
 */
package com.belbedor.read.mvp.view.login;

import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvpbase.view.BaseMvpView;

//用户
public interface LoginView extends BaseMvpView {
    void getDataSuccess(LoginBean loginBean);//登陆方法

}
