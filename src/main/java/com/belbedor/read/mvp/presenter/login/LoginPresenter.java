/*
 * Offers two login modes that both go through LoginModel: phone and password in doSign, card and
 * password in doCardLogin. Each mode locks the button, validates the input and sends the request.
 * On success it stores the returned user, the entered identifier and the password in
 * MainApplication, then notifies the view. On failure it restores the button.
 */
package com.belbedor.read.mvp.presenter.login;

import android.widget.Button;
import android.widget.EditText;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.view.login.LoginView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.PatternUtil;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BaseMvpPresenter<LoginView> {

    /**
     * The button is locked first. Every return before the request, and the error callback, set the
     * login label back and re-enable it. Success leaves the button disabled for the view to
     * handle.
     */
    public void doSign(EditText etPhone, EditText etPassword, Button btnLogin) {
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.please_wait);

        // Spaces are stripped so grouped input passes isPhone; the password is used as typed, so
        // leading or trailing spaces count.
        String phone = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();

        if (phone.isEmpty() || password.isEmpty()) {
            getMvpView().showToast("用户名密码不能为空");
            btnLogin.setText(R.string.login);
            btnLogin.setEnabled(true);
            return;
        }
        if (!PatternUtil.isPhone(phone)) {
            getMvpView().showToast("请输入正确的手机号");
            btnLogin.setText(R.string.login);
            btnLogin.setEnabled(true);
            return;
        }

        getMvpView().onShowLoading();
        Disposable disposable = new LoginModel().doLogin(phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    // The user, phone and password are stored before getDataSuccess, so the view
                    // sees them already in MainApplication.
                    MainApplication.getInstance().setUser(bean);
                    MainApplication.getInstance().setPhone(phone);
                    MainApplication.getInstance().setPass(password);
                    getMvpView().getDataSuccess(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                    btnLogin.setText(R.string.login);
                    btnLogin.setEnabled(true);
                });
        mDisposable.add(disposable);
    }

    /**
     * Follows the same flow as doSign but skips the isPhone check, so any non-empty card number is
     * sent. Spaces are still removed, e.g. "1234 5678" is sent as "12345678".
     */
    public void doCardLogin(EditText etPhone, EditText etPassword, Button btnLogin) {
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.please_wait);

        String phone = etPhone.getText().toString().replace(" ", "");
        String password = etPassword.getText().toString();

        if (phone.isEmpty() || password.isEmpty()) {
            getMvpView().showToast("用户名密码不能为空");
            btnLogin.setText(R.string.login);
            btnLogin.setEnabled(true);
            return;
        }

        getMvpView().onShowLoading();
        Disposable disposable = new LoginModel().doCardLogin(phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    MainApplication.getInstance().setUser(bean);
                    // The card number is stored through setPhone, the same slot that phone login
                    // uses.
                    MainApplication.getInstance().setPhone(phone);
                    MainApplication.getInstance().setPass(password);
                    getMvpView().getDataSuccess(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                    btnLogin.setText(R.string.login);
                    btnLogin.setEnabled(true);
                });
        mDisposable.add(disposable);
    }

}
