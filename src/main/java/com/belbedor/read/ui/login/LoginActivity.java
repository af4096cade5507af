/*
 * Sign-in screen where one input field serves two modes, phone number or card number, switched by
 * tvLoginType. The login button sends the request that matches the current mode. Success arrives
 * in getDataSuccess, which opens card binding for unbound users and then closes. Registration and
 * password recovery open as separate screens on top.
 */
package com.belbedor.read.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.login.LoginPresenter;
import com.belbedor.read.mvp.view.login.LoginView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 登录：手机号或借书证号登录，可去注册、找回密码
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends AbstractMvpActivity<LoginView, LoginPresenter> implements LoginView {

    private EditText etPhone;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvLoginType;
    /**
     * false：手机号登录；true：借书证登录
     */
    private boolean cardLogin = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.btn_login);
        tvLoginType = findViewById(R.id.tv_login_type);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnLogin.setOnClickListener(v -> {
            // The mode is read at click time, so a toggle just before pressing login changes which
            // request is sent.
            if (cardLogin) {
                getMvpPresenter().doCardLogin(etPhone, etPassword, btnLogin);
            } else {
                getMvpPresenter().doSign(etPhone, etPassword, btnLogin);
            }
        });
        tvLoginType.setOnClickListener(v -> {
            cardLogin = !cardLogin;
            // Clearing on every toggle keeps text typed for one mode from being submitted in the
            // other.
            etPhone.setText("");
            // The hint describes what to enter now, while the toggle label names the other mode
            // the user can switch to.
            etPhone.setHint(cardLogin ? "请输入借书证号" : "请输入手机号");
            tvLoginType.setText(cardLogin ? "手机号登录" : "借书证登录");
        });
        // Neither link finishes this screen, so it stays on the back stack beneath them.
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        findViewById(R.id.tv_forget).setOnClickListener(v -> startActivity(new Intent(this, ForgetPasswordActivity.class)));
    }

    @Override
    public void getDataSuccess(LoginBean loginBean) {
        // 未绑定借书证的用户先去绑定
        if (loginBean.getBingStatus() == 0) {
            startActivity(new Intent(this, BindingCardActivity.class));
        }
        // finish runs in both cases, so when binding opens, leaving it does not lead back here.
        finish();
    }
}
