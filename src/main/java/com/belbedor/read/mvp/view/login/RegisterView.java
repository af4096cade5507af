/*
 * Registration screen contract whose one callback passes the LoginBean from a successful
 * registration.
 */
package com.belbedor.read.mvp.view.login;

import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvpbase.view.BaseMvpView;

//注册
public interface RegisterView extends BaseMvpView {
    void getRegisterSuccess(LoginBean loginBean);
}
