/*
 * Library card binding screen. It shows the library name, collects the card number and password,
 * and passes the raw widgets to BindingCardPresenter. The presenter answers through getInfoSuccess
 * and getBindSuccess. LoginActivity and RegisterActivity both open this screen.
 */
package com.belbedor.read.ui.login;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.bindcard.LibraryBean;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.login.BindingCardPresenter;
import com.belbedor.read.mvp.view.login.BindingCardView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 绑定借书证
 */
@CreatePresenter(BindingCardPresenter.class)
public class BindingCardActivity extends AbstractMvpActivity<BindingCardView, BindingCardPresenter> implements BindingCardView {

    private TextView tvLibrary;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_card;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvLibrary = findViewById(R.id.tv_library);
        EditText etCard = findViewById(R.id.et_card);
        EditText etPassword = findViewById(R.id.et_password);
        Button btnBind = findViewById(R.id.btn_bind);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The presenter receives the EditTexts and the button themselves, not their text, so
        // reading the input is left to the presenter.
        btnBind.setOnClickListener(v -> getMvpPresenter().doBindCard(etCard, etPassword, btnBind));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Library info is requested only while the label is still empty, so returning to this
        // screen after a name is shown sends no new request. If the request fails, every resume
        // tries again.
        if (tvLibrary.getText().length() == 0) {
            getMvpPresenter().getLibraryInfo();
        }
    }

    @Override
    public void getInfoSuccess(LibraryBean libraryBean) {
        // Filling the label here is what stops onResume from requesting the library info again.
        tvLibrary.setText(libraryBean.getTitle());
    }

    @Override
    public void getBindSuccess(LoginBean loginBean) {
        showToast("绑定成功");
        // Closes after a successful bind; nothing is passed back to the screen that opened it.
        finish();
    }
}
