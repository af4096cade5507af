/*
 * Settings screen for the avatar, the nickname and the update check. A photo taken with the camera
 * or picked from the gallery returns through onActivityResult and goes to the presenter's
 * photoClip for cropping. The cropped bitmap is then saved to the cache directory and uploaded
 * with doEditHeader, and getHeaderSuccess shows the new cover. onStart reloads the current user,
 * so a name changed in ModifyNameActivity appears on return.
 */
package com.belbedor.read.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.dialog.CustomDialog;
import com.belbedor.read.mvp.presenter.setting.SettingPresenter;
import com.belbedor.read.mvp.view.setting.SettingView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

import java.io.File;
import java.io.IOException;

/**
 * 设置：头像（拍照或相册、裁剪、上传）、昵称、检查更新
 */
@CreatePresenter(SettingPresenter.class)
public class SettingActivity extends AbstractMvpActivity<SettingView, SettingPresenter> implements SettingView {

    private ImageView ivHeader;
    private TextView tvNickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivHeader = findViewById(R.id.iv_header);
        tvNickName = findViewById(R.id.tv_nick_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_header).setOnClickListener(v -> getMvpPresenter().showDialog(this));
        findViewById(R.id.ll_nick_name).setOnClickListener(v -> startActivity(new Intent(this, ModifyNameActivity.class)));
        findViewById(R.id.ll_check_update).setOnClickListener(v -> getMvpPresenter().checkUpdate());
    }

    /**
     * Runs on every return to this screen, not only when it is created.
     */
    @Override
    protected void onStart() {
        super.onStart();
        user = MainApplication.getInstance().getCurrentUser();
        tvNickName.setText(user.getNickName());
        // With no cover set, the header keeps the image it already had.
        if (!MyUtils.isEmpty(user.getUserCover())) {
            // The stored cover is a path that is appended to NetWorkApi.IMG_HOST.
            ImageLoaderUtils.displayBook(this, ivHeader, NetWorkApi.IMG_HOST + user.getUserCover());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step does nothing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SettingPresenter.CAMERA_REQUEST:
                // The camera result is read from test.jpg at the external storage root, not from
                // data, so the capture must have been written to that file.
                getMvpPresenter().photoClip(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")), this);
                break;
            case SettingPresenter.PHOTO_REQUEST:
                if (data != null) getMvpPresenter().photoClip(data.getData(), this);
                break;
            case SettingPresenter.PHOTO_CLIP:
                // The crop returns its bitmap in the "data" extra; if the intent, its extras or
                // the bitmap is missing, the method stops here without a message.
                Bitmap bitmap = data == null || data.getExtras() == null ? null : data.getExtras().getParcelable("data");
                if (bitmap == null) return;
                File file = new File(getCacheDir(), "header.jpg");
                try {
                    // If saving throws, doEditHeader is skipped and a toast is shown instead.
                    getMvpPresenter().saveFile(bitmap, file);
                    getMvpPresenter().doEditHeader(file);
                } catch (IOException e) {
                    showToast("头像保存失败");
                }
                break;
        }
    }

    @Override
    public void getHeaderSuccess(String cover) {
        ImageLoaderUtils.displayBook(this, ivHeader, NetWorkApi.IMG_HOST + cover);
    }

    @Override
    public void checkUpdateSuccess(UpdateInfo bean) {
        // The current version code forms the preference key; for example, version 12 writes false
        // under "versionCode12".
        int versionCode = MyUtils.getAppVersionCode(MainApplication.getInstance());
        CustomDialog dialog = new CustomDialog(this);
        dialog.setDialogTitle("发现新版本");
        // The update text marks line breaks as "/n", and they become real newlines here.
        dialog.setContent(bean.getUpdateContent().replaceAll("/n", "\n"));
        dialog.setConfirmButtonText("恩，去下载");
        dialog.setCancelButtonText("不了，谢谢");
        dialog.setConfirmListener(v -> {
            // Both buttons write the same flag; only the confirm button also opens the download
            // link.
            SPUtils.put(MainApplication.getInstance(), "versionCode" + versionCode, false);
            SettingPresenter.openBrowser(this, bean.getDownloadurl());
            dialog.dismiss();
        });
        dialog.setCancelListener(v -> {
            SPUtils.put(MainApplication.getInstance(), "versionCode" + versionCode, false);
            dialog.dismiss();
        });
        dialog.show();
    }
}
