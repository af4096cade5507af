/*
 * Password reset screen: the user requests an SMS code, then enters it with the new password
 * twice. The presenter reports a successful reset through getRegisterSuccess. The activity then
 * saves the credentials and signs in with them, and getDataSuccess closes the screen once that
 * login succeeds.
 */
package com.belbedor.read.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.login.ForgetPasswordPresenter;
import com.belbedor.read.mvp.view.login.ForgetPasswordView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 忘记密码：验证码重设密码后用新密码登录
 */
@CreatePresenter(ForgetPasswordPresenter.class)
public class ForgetPasswordActivity extends AbstractMvpActivity<ForgetPasswordView, ForgetPasswordPresenter> implements ForgetPasswordView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText etPhone = findViewById(R.id.et_phone);
        EditText etCode = findViewById(R.id.et_code);
        EditText etPassword = findViewById(R.id.et_password);
        EditText etPassword2 = findViewById(R.id.et_password2);
        TextView tvSendCode = findViewById(R.id.tv_send_code);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Same presenter call as in RegisterActivity, but it passes "2" where registration passes
        // "1", with this activity as the last argument.
        tvSendCode.setOnClickListener(v -> getMvpPresenter().changeBtnGetCode(etPhone, tvSendCode, "2", this));
        btnConfirm.setOnClickListener(v -> getMvpPresenter().doForgetPassword(etPhone, etCode, etPassword, etPassword2, btnConfirm));
    }

    @Override
    public void getRegisterSuccess(String name, String pass) {
        // Saved before the sign-in, so WelcomeActivity can use them on the next launch even if
        // this login fails.
        MainApplication.getInstance().setPhone(name);
        MainApplication.getInstance().setPass(pass);
        // Uses this screen's own presenter; only a successful sign-in reaches getDataSuccess.
        getMvpPresenter().doSign(name, pass);
    }

    @Override
    public void getDataSuccess(LoginBean loginBean) {
        // Returns to whichever screen opened this one, such as LoginActivity.
        finish();
    }
}
