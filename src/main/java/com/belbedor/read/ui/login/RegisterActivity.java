/*
 * Registration screen. It requests an SMS code with type "1" and submits phone, code and password
 * through RegisterPresenter. On success it saves the credentials and moves straight to card
 * binding. The phone and password fields are members because getRegisterSuccess reads them again
 * after the reply.
 */
package com.belbedor.read.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.login.RegisterPresenter;
import com.belbedor.read.mvp.view.login.RegisterView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 注册：手机号、短信验证码和密码
 */
@CreatePresenter(RegisterPresenter.class)
public class RegisterActivity extends AbstractMvpActivity<RegisterView, RegisterPresenter> implements RegisterView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        EditText etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        TextView tvSendCode = findViewById(R.id.tv_send_code);
        Button btnRegister = findViewById(R.id.btn_register);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSendCode.setOnClickListener(v -> getMvpPresenter().changeBtnGetCode(etPhone, tvSendCode, "1", this));
        btnRegister.setOnClickListener(v -> getMvpPresenter().doRegister(etPhone, etCode, etPassword, btnRegister));
    }

    @Override
    public void getRegisterSuccess(LoginBean loginBean) {
        // Spaces are stripped before saving, so "1 2 3" is stored as "123"; WelcomeActivity later
        // tests the saved value with PatternUtil.isPhone.
        MainApplication.getInstance().setPhone(etPhone.getText().toString().replace(" ", ""));
        // Read from the field when the reply arrives, not at submit time, and saved as typed, with
        // no trimming.
        MainApplication.getInstance().setPass(etPassword.getText().toString());
        startActivity(new Intent(this, BindingCardActivity.class));
        // Finishing after starting binding leaves registration off the back stack.
        finish();
    }
}
