/*
 * Screen for editing the nickname. The text field starts with the inherited user's nickname, and
 * the confirm button hands the field and the button to the presenter. On success, the new nickname
 * is written into the application's current user, stored back with setUser, and the screen closes.
 */
package com.belbedor.read.ui.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.mvp.presenter.setting.ModifyNamePresenter;
import com.belbedor.read.mvp.view.setting.ModifyNameView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 修改昵称
 */
@CreatePresenter(ModifyNamePresenter.class)
public class ModifyNameActivity extends AbstractMvpActivity<ModifyNameView, ModifyNamePresenter> implements ModifyNameView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText etName = findViewById(R.id.et_name);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        // Needs the inherited user field to be non-null by this point.
        etName.setText(user.getNickName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnConfirm.setOnClickListener(v -> getMvpPresenter().doModifyName(etName, btnConfirm));
    }

    @Override
    public void getModifyNameSuccess(String nickName) {
        // Starts from the application's current user, changes only the nickname, and stores the
        // result, so the user's other fields stay as the application holds them.
        LoginBean user = MainApplication.getInstance().getCurrentUser();
        user.setNickName(nickName);
        MainApplication.getInstance().setUser(user);
        finish();
    }
}
