/*
 * Drives the card-binding screen. doBindCard validates the card number and password, calls
 * BindingCardModel, and on success stores the returned user in MainApplication. getLibraryInfo
 * loads library details for the view. Both requests use the handleResult-then-schedulers chain,
 * and their Disposables go into mDisposable.
 */
package com.belbedor.read.mvp.presenter.login;

import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.model.login.BindingCardModel;
import com.belbedor.read.mvp.view.login.BindingCardView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BindingCardPresenter extends BaseMvpPresenter<BindingCardView> {

    /**
     * The button is disabled and relabelled before validation. Every early return and the error
     * callback must put back the bind_card label and re-enable it, or the button stays locked.
     * Success leaves it disabled.
     */
    public void doBindCard(EditText etCard, EditText etPassword, Button btnLogin) {
        btnLogin.setEnabled(false);
        btnLogin.setText(R.string.bind_ing);

        // The card number is trimmed, while the password is sent exactly as typed.
        String phone = etCard.getText().toString().trim();
        String password = etPassword.getText().toString();

        // A card number of only spaces becomes empty after the trim and is rejected here.
        if (phone.isEmpty() || password.isEmpty()) {
            getMvpView().showToast("卡号或密码不能为空");
            btnLogin.setText(R.string.bind_card);
            btnLogin.setEnabled(true);
            return;
        }

        getMvpView().onShowLoading();
        Disposable disposable = new BindingCardModel().doBindCard(phone, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    // The view is notified before setUser runs, so anything getBindSuccess reads
                    // from MainApplication's user still reflects the earlier value.
                    getMvpView().getBindSuccess(bean);
                    MainApplication.getInstance().setUser(bean);
                    Log.e("123456","carBeans");
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                    btnLogin.setText(R.string.bind_card);
                    btnLogin.setEnabled(true);
                    Log.e("123456","throwable");
                });
        mDisposable.add(disposable);
    }

    public void getLibraryInfo() {
        // The loading indicator is shown only when a view is attached.
        if (getMvpView() != null) {
            getMvpView().onShowLoading();
        }
        Disposable disposable = new BindingCardModel().getLibraryInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    getMvpView().onHideLoading(1);
                    getMvpView().getInfoSuccess(bean);
                }, throwable -> {
                    if (throwable != null && throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });
        mDisposable.add(disposable);
    }

}
