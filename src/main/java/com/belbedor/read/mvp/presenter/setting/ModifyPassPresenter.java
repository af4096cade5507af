/*
 * Checks the old, new and confirmation password fields and, when all pass, sends the change
 * through SettingModel.updatePassword. The checks run in order: old password present, both new
 * fields present, then new equal to confirmation. Each failed check shows one toast and returns
 * before any network call. During the request the button is relabelled and unclickable, and both
 * the success and the failure branch restore its label and clickability. The subscription is kept
 * in the inherited mDisposable.
 */
package com.belbedor.read.mvp.presenter.setting;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.belbedor.read.mvp.model.setting.SettingModel;
import com.belbedor.read.mvp.view.setting.ModifyPassView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyPassPresenter extends BaseMvpPresenter<ModifyPassView> {

    public void doModifyPass(EditText oldPass, EditText newPass, EditText confirmPass, final Button button) {
        final String oldPassStr = oldPass.getText().toString().trim();
        final String newPassStr = newPass.getText().toString().trim();
        final String confirmPassStr = confirmPass.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassStr)) {
            getMvpView().showToast("旧密码不可为空！");
            return;
        }

        if (TextUtils.isEmpty(newPassStr) || TextUtils.isEmpty(confirmPassStr)) {
            getMvpView().showToast("新密码且确认密码不可为空！");
            return;
        }

        // The comparison uses the trimmed strings, so "abc " and "abc" count as the same password.
        if (!newPassStr.equals(confirmPassStr)) {
            getMvpView().showToast("新密码与确认密码不同！");
            return;
        }

        button.setText("正在修改密码");
        button.setClickable(false);

        getMvpView().onShowLoading();
        Disposable disposable = new SettingModel().updatePassword(oldPassStr, newPassStr)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String Str) throws Exception {//成功
                        getMvpView().onHideLoading(1);
                        // The view is given the new password from the local field value, not
                        // anything from the server response.
                        getMvpView().getModifyPassSuccess(newPassStr);
                        button.setText("修改密码");
                        button.setClickable(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException is passed to getDataFail, but the button reset below
                        // runs for every error type.
                        if (throwable != null) {
                            if (throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        }
                        //失败也恢复按钮初始状态
                        button.setText("修改密码");
                        button.setClickable(true);
                    }
                });
        mDisposable.add(disposable);
    }


}
