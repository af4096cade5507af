/*
 * Checks a new nickname typed into an EditText and sends it through SettingModel, reporting the
 * outcome to the bound ModifyNameView. The trimmed text is checked first, and only a non-empty
 * value locks the trigger view, shows loading and starts the request. The subscription is kept in
 * the inherited mDisposable. On success the view gets the submitted name; an ApiException goes to
 * the inherited getDataFail.
 */
package com.belbedor.read.mvp.presenter.setting;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belbedor.read.mvp.model.setting.SettingModel;
import com.belbedor.read.mvp.view.setting.ModifyNameView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyNamePresenter extends BaseMvpPresenter<ModifyNameView> {

    public void doModifyName(final EditText name_, final TextView view) {
        // Trimming means input of only spaces counts as empty and stops at the toast below.
        final String usernameStr = name_.getText().toString().trim();
        if (TextUtils.isEmpty(usernameStr)) {
            getMvpView().showToast("昵称不可为空！");
            return;
        }

        // The trigger view is locked and relabelled before the request so a second tap cannot send
        // a duplicate change while this one is pending.
        view.setClickable(false);
        view.setText("正在修改");

        getMvpView().onShowLoading();
        Disposable disposable = new SettingModel().doModifyName(usernameStr)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String Str) throws Exception {//成功
                        getMvpView().onHideLoading(1);
                        // The view receives the locally captured usernameStr; the response string
                        // is not used.
                        getMvpView().getModifyNameSuccess(usernameStr);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only ApiException reaches getDataFail; other Throwable types get no
                        // handling in this branch.
                        if (throwable != null) {
                            if (throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        }
                    }
                });
        mDisposable.add(disposable);
    }
}
