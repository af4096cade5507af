/*
 * Launch screen. When no credentials are saved, it goes straight to MainActivity. When they are
 * saved, it tries a login, and success, a server failure and a network error all lead to goMain.
 */
package com.belbedor.read.ui.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.dialog.PrivacyDialog;
import com.belbedor.read.mvp.presenter.login.WelcomePresenter;
import com.belbedor.read.mvp.view.login.WelcomeView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.main.MainActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.PatternUtil;

/**
 * 启动页：首次启动先同意隐私政策，再用保存的手机号或读者证号和密码重新登录，然后进入首页
 */
@CreatePresenter(WelcomePresenter.class)
public class WelcomeActivity extends AbstractMvpActivity<WelcomeView, WelcomePresenter> implements WelcomeView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyUtils.isPrivacy()) {
            // Here signIn runs only through the dialog callback, so nothing continues until the
            // user acts on the dialog.
            new PrivacyDialog(this).showCall(this::signIn);
        } else {
            signIn();
        }
    }

    private void signIn() {
        String phone = MainApplication.getInstance().getPhone();
        String pass = MainApplication.getInstance().getPass();
        // If either value is missing, no login is tried and the main screen opens directly.
        if (MyUtils.isEmpty(phone) || MyUtils.isEmpty(pass)) {
            goMain();
        } else if (PatternUtil.isPhone(phone)) {
            getMvpPresenter().doSign(phone, pass);
        } else {
            getMvpPresenter().doCardLogin(phone, pass);
        }
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing the launch screen means pressing back in MainActivity does not return to it.
        finish();
    }

    @Override
    public void getDataSuccess(LoginBean loginBean) {
        goMain();
    }

    @Override
    public void loadFail(String message) {
        // super keeps the base handling of the message before the app moves on.
        super.loadFail(message);
        goMain();
    }

    @Override
    public void onShowNetError(String message) {
        // No super call, so the base network-error handling is skipped and the app just continues
        // to the main screen.
        goMain();
    }
}
