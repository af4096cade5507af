/*
 * Password recovery callbacks, receiving either a LoginBean or a name and password pair.
 */
package com.belbedor.read.mvp.view.login;

import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface ForgetPasswordView extends BaseMvpView {

    void getDataSuccess(LoginBean loginBean); //忘记密码方法
    void getRegisterSuccess(String name, String pass);
}
