/*
 * Welcome screen contract with a single callback that hands a LoginBean to the view.
 */
package com.belbedor.read.mvp.view.login;

import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface WelcomeView extends BaseMvpView {
    void getDataSuccess(LoginBean loginBean);

}
