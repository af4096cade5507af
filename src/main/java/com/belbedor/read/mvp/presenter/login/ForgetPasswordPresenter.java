/*
 * Handles password reset, with code sending as a three-step chain. changeBtnGetCode checks the
 * phone and shows loading. getUUIDToken fetches a value from RegisterModel and hashes it with MD5
 * behind a fixed prefix. doGetCode sends the phone, type and that hash, and on success startTime
 * runs a 60-second countdown on the send-code TextView. doForgetPassword validates the form before
 * calling RegisterModel, and doSign logs in through LoginModel. The countdown and idle fields are
 * shared between the UI thread and the timer thread.
 */
package com.belbedor.read.mvp.presenter.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.model.login.RegisterModel;
import com.belbedor.read.mvp.view.login.ForgetPasswordView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MD5Util;
import com.belbedor.read.utils.PatternUtil;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordPresenter extends BaseMvpPresenter<ForgetPasswordView> {


    /**
     * Unlike LoginPresenter.doSign, there is no validation or button handling here, and the user
     * is stored before the view is notified.
     */
    public void doSign(String phone, String password) {
        Disposable disposable = new LoginModel().doLogin(phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    MainApplication.getInstance().setUser(bean);
                    getMvpView().getDataSuccess(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

    public void changeBtnGetCode(EditText etPhone, TextView tvSendCode, String type, Activity registerActivity) {
        // Spaces are removed anywhere in the number, not just trimmed, e.g. "138 1234 5678" is
        // checked as "13812345678".
        String phone = etPhone.getText().toString().replace(" ", "");
        if (!PatternUtil.isPhone(phone)) {
            getMvpView().showToast("请输入正确的手机号");
            return;
        }
        getMvpView().onShowLoading();
        getUUIDToken(tvSendCode, registerActivity, phone, type);
    }

    /**
     * Seconds left on the send-code timer; it counts down from 60 and is reset to 60 when the
     * timer thread finishes.
     */
    private int countdown = 60;

    /**
     * Checked once when the timer thread starts; the thread sets it false after its loop and back
     * to true before finishing.
     */
    private boolean idle = true;

    private void startTime(TextView tvSendCode, Activity registerActivity) {
        // A separate thread does the one-second waits so the UI thread is not blocked. Each label
        // change is posted with runOnUiThread because views may only be touched on the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (idle) {
                    while (countdown > 0) {
                        // The posted Runnable reads the field when it runs, so with countdown at
                        // 60 the first label normally shows 59 and the last shows 0.
                        countdown--;
                        if (registerActivity == null) {
                            break;
                        }
                        registerActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSendCode.setText("获取验证码(" + countdown + ")");
                                tvSendCode.setEnabled(false);
                            }
                        });
                        try {
                            // Sixty one-second sleeps give roughly a minute before the TextView is
                            // enabled again.
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    idle = false;
                }
                // The reset happens whether or not the loop ran; the plain label is then restored
                // and the TextView re-enabled.
                countdown = 60;
                idle = true;

                registerActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvSendCode.setText("获取验证码");
                        tvSendCode.setEnabled(true);
                    }
                });
            }
        }.start();
    }

    private void getUUIDToken(TextView tvSendCode, Activity registerActivity, String phone, String type) {
        Disposable disposable = new RegisterModel().doUUIDToken()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // The code request is reached only from here, so it always carries a hash of a
                    // freshly fetched value.
                    doGetCode(tvSendCode, registerActivity, phone, type, MD5Util.MD5("sb" + bean));
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

    private void doGetCode(TextView tvSendCode, Activity registerActivity, String phone, String type, String token) {
        Disposable disposable = new RegisterModel().doGetCode(phone, type, token)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().showToast("验证码发送成功！");
                    // The countdown starts only after the server accepted the request; on failure
                    // the TextView stays enabled.
                    startTime(tvSendCode, registerActivity);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns: empty phone
     * or password fields, then password length, then an empty code, then an invalid phone, then
     * mismatched passwords. For example, a 5-character password with an empty code reports the
     * length message. Each exit restores the forget label and re-enables the button.
     */
    public void doForgetPassword(EditText etPhone, EditText etCode, EditText etPassword, EditText etPassword2, Button btnLogin) {
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.forget_ing);

        String phone = etPhone.getText().toString().replace(" ", "");
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString();
        String password2 = etPassword2.getText().toString();

        if (phone.isEmpty() || password.isEmpty() || password2.isEmpty()) {
            getMvpView().showToast("用户名密码不能为空");
            btnLogin.setText(R.string.forget);
            btnLogin.setEnabled(true);
            return;
        }
        // Length is counted in chars, so 6 and 18 both pass and 5 or 19 fail.
        if (password.length() < 6 || password.length() > 18) {
            getMvpView().showToast("密码不能小于6位且不能大于18位");
            btnLogin.setText(R.string.forget);
            btnLogin.setEnabled(true);
            return;
        }
        if (code.isEmpty()) {
            getMvpView().showToast("验证码不能为空");
            btnLogin.setText(R.string.forget);
            btnLogin.setEnabled(true);
            return;
        }
        if (!PatternUtil.isPhone(phone)) {
            getMvpView().showToast("请输入正确的手机号");
            btnLogin.setText(R.string.forget);
            btnLogin.setEnabled(true);
            return;
        }

        if (!password.equals(password2)) {
            getMvpView().showToast("两次输入密码不同");
            btnLogin.setText(R.string.forget);
            btnLogin.setEnabled(true);
            return;
        }

        getMvpView().onShowLoading();
        Disposable disposable = new RegisterModel().doForgetPassword(phone, password, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // The view receives the phone and the new password. The loading indicator is
                    // not hidden and the button stays disabled on this path.
                    getMvpView().getRegisterSuccess(phone, password);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                    btnLogin.setText(R.string.forget);
                    btnLogin.setEnabled(true);
                });
        mDisposable.add(disposable);
    }

}
