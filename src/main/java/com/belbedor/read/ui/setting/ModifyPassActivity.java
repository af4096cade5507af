/*
 * Screen for changing the password. The confirm button passes the old, new and confirmation
 * fields, together with the button, to the presenter. On success, the new password is stored in
 * the application, a toast is shown and the screen closes.
 */
package com.belbedor.read.ui.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.mvp.presenter.setting.ModifyPassPresenter;
import com.belbedor.read.mvp.view.setting.ModifyPassView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;

/**
 * 修改密码
 */
@CreatePresenter(ModifyPassPresenter.class)
public class ModifyPassActivity extends AbstractMvpActivity<ModifyPassView, ModifyPassPresenter> implements ModifyPassView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pass;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText etOld = findViewById(R.id.et_old_pass);
        EditText etNew = findViewById(R.id.et_new_pass);
        EditText etConfirm = findViewById(R.id.et_confirm_pass);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Each tap passes the field objects rather than their text, so the presenter reads
        // whatever is typed at that moment.
        btnConfirm.setOnClickListener(v -> getMvpPresenter().doModifyPass(etOld, etNew, etConfirm, btnConfirm));
    }

    @Override
    public void getModifyPassSuccess(String newPass) {
        // 保存新密码，下次启动用它重新登录
        MainApplication.getInstance().setPass(newPass);
        showToast("密码修改成功");
        // Runs after setPass, so the stored password is already updated when the previous screen
        // resumes.
        finish();
    }
}
