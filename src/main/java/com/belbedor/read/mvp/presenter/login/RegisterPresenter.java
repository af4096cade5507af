/*
 * Handles registration and its verification-code flow. changeBtnGetCode checks the phone and shows
 * loading. getUUIDToken fetches a value and hashes it with MD5 behind a fixed prefix. doGetCode
 * requests the SMS code with that hash and, once it is sent, startTime runs a 60-second countdown
 * on the send-code TextView. doRegister validates the form before calling RegisterModel.doRegister
 * and stores the returned user. The countdown state sits in fields shared by the UI thread and the
 * timer thread.
 */
package com.belbedor.read.mvp.presenter.login;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.RegisterModel;
import com.belbedor.read.mvp.view.login.RegisterView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MD5Util;
import com.belbedor.read.utils.PatternUtil;

import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends BaseMvpPresenter<RegisterView> {

    /**
     * Seconds remaining on the send-code timer; it starts at 60 and is reset to 60 when the timer
     * thread ends.
     */
    private int countdown = 60;

    /**
     * Read once at the start of the timer thread; the thread sets it false after the loop and back
     * to true just before restoring the label.
     */
    private boolean idle = true;

    /**
     * Holds the most recently started timer thread; each startTime call replaces it.
     */
    private Thread thread;

    public void changeBtnGetCode(EditText etPhone, TextView tvSendCode, String type, Activity registerActivity) {
        // Spaces are removed anywhere in the input, so "138 1234 5678" is validated as
        // "13812345678".
        String phone = etPhone.getText().toString().replace(" ", "");
        if (!PatternUtil.isPhone(phone)) {
            getMvpView().showToast("请输入正确的手机号");
            return;
        }
        getMvpView().onShowLoading();
        getUUIDToken(tvSendCode, registerActivity, phone, type);
    }



    private void startTime(TextView tvSendCode, Activity registerActivity) {
        // The timer runs off the UI thread so the one-second sleeps do not freeze the screen. Each
        // TextView update is posted through runOnUiThread.
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                if (idle) {
                    while (countdown > 0) {
                        // The Runnable reads the field when it executes, so from 60 the first
                        // visible value is normally 59 and the last is 0.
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
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    idle = false;
                }
                // Runs whether or not the loop ran: the counter is reset and the TextView gets
                // back its plain label and enabled state.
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
        };
        thread.start();
    }

    private void getUUIDToken(TextView tvSendCode, Activity registerActivity, String phone, String type) {
        Disposable disposable = new RegisterModel().doUUIDToken()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // The hash of the fixed prefix plus the returned value becomes the token for
                    // the code request, which is only ever started from here.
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
                    // The countdown begins only after a successful send; if the request fails, the
                    // TextView stays enabled for another try.
                    startTime(tvSendCode, registerActivity);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }

                });
        mDisposable.add(disposable);
    }

    /**
     * Validation stops at the first failure in this order: empty phone or password, password
     * length outside 6 to 18, empty code, invalid phone. Unlike the reset flow there is no
     * confirmation password. Every exit restores the register label and re-enables the button.
     */
    public void doRegister(EditText etPhone, EditText etCode, EditText etPassword, Button btnLogin) {
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.register_please);

        String phone = etPhone.getText().toString().replace(" ", "");
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString();

        if (phone.isEmpty() || password.isEmpty()) {
            getMvpView().showToast("用户名密码不能为空");
            btnLogin.setText(R.string.register);
            btnLogin.setEnabled(true);
            return;
        }
        // Both bounds are inclusive: a 6- or 18-char password passes, while 5 or 19 is rejected.
        if (password.length() < 6 || password.length() > 18) {
            getMvpView().showToast("密码不能小于6位且不能大于18位");
            btnLogin.setText(R.string.register);
            btnLogin.setEnabled(true);
            return;
        }
        if (code.isEmpty()) {
            getMvpView().showToast("验证码不能为空");
            btnLogin.setText(R.string.register);
            btnLogin.setEnabled(true);
            return;
        }
        if (!PatternUtil.isPhone(phone)) {
            getMvpView().showToast("请输入正确的手机号");
            btnLogin.setText(R.string.register);
            btnLogin.setEnabled(true);
            return;
        }


        getMvpView().onShowLoading();
        Disposable disposable = new RegisterModel().doRegister(phone, password, code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    // The view is notified before setUser stores the new account in
                    // MainApplication.
                    getMvpView().getRegisterSuccess(bean);
                    MainApplication.getInstance().setUser(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                    // The button is restored only on failure; success leaves it disabled.
                    btnLogin.setText(R.string.register);
                    btnLogin.setEnabled(true);
                });
        mDisposable.add(disposable);
    }

}
