/*
 * Drives the personal settings screen: choosing and uploading a new avatar and checking for app
 * updates. showDialog builds a bottom-anchored dialog whose three buttons call back into onClick,
 * which starts a camera or gallery activity with the CAMERA_REQUEST or PHOTO_REQUEST code. Those
 * results return to the owner activity, not to this class; photoClip, saveFile and doEditHeader
 * are separate public steps that activity can call. doEditHeader uploads the file and stores the
 * returned cover string on the application's current user. checkUpdate fetches UpdateInfo and
 * checkVersion compares its version code with the installed one.
 */
package com.belbedor.read.mvp.presenter.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.model.setting.SettingModel;
import com.belbedor.read.mvp.view.setting.SettingView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MyUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingPresenter extends BaseMvpPresenter<SettingView> implements View.OnClickListener {

    //PHOTO_REQUEST代表从Photo图库选择照片作为头像；CAMERA_REQUEST代表调用相机拍摄照片作为头像
    //PHOTO_CLIP裁剪头像
    public static final int PHOTO_REQUEST = 1, CAMERA_REQUEST = 2, PHOTO_CLIP = 3;
    /**
     * Holds the dialog built by the latest showDialog call; onClick reads its owner activity, so
     * showDialog must have run before any click is handled.
     */
    private Dialog mUserIconSelectDialog;

    /**
     * Inflates the icon-selection layout into a dialog with the transparent style, registers the
     * activity as owner so onClick can launch intents from it, and points all three buttons at
     * this presenter.
     */
    public void showDialog(Activity activity) {
        View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_dialog_personal_setting_icon, null);
        mUserIconSelectDialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
        mUserIconSelectDialog.setOwnerActivity(activity);//作为依赖的activity
        mUserIconSelectDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = mUserIconSelectDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);//设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();//根据xml布局文件重新设置Dialog的大小
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wl.x = 0;
        wl.y = dm.heightPixels;//移动到屏幕最下方

        wl.width = LinearLayout.LayoutParams.FILL_PARENT;//设置dialog宽度为屏幕
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Passes the edited attributes back to the dialog so the new position and size take
        // effect.
        mUserIconSelectDialog.onWindowAttributesChanged(wl);
        mUserIconSelectDialog.setCanceledOnTouchOutside(true);


        Button btn_take_pic = (Button) dialogView.findViewById(R.id.button_take_picture);
        Button button_phone_album_select = (Button) dialogView.findViewById(R.id.button_phone_album_select);
        Button button_cancel = (Button) dialogView.findViewById(R.id.button_cancer_dialog);
        btn_take_pic.setOnClickListener(this);
        button_phone_album_select.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
        mUserIconSelectDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; both picture branches start their intent before dismissing the
        // dialog, and unknown ids are ignored.
        switch (view.getId()) {
            case R.id.button_take_picture://点击拍照图标进行拍照
                // The owner stored in showDialog starts the intent, so the result comes back to
                // that activity's onActivityResult with the request code.
                getPicFromCamera(mUserIconSelectDialog.getOwnerActivity());
                mUserIconSelectDialog.dismiss();//隐藏对话框
                break;
            case R.id.button_phone_album_select://点击从图库选择按钮
                getPicFromPhoto(mUserIconSelectDialog.getOwnerActivity());
                mUserIconSelectDialog.dismiss();
                break;
            case R.id.button_cancer_dialog://点击取消按钮
                mUserIconSelectDialog.dismiss();
                break;
            default:
                break;
        }
    }

    //从相机获取图片
    public void getPicFromCamera(Activity activity) {
        // With EXTRA_OUTPUT set, the camera writes the photo to a fixed file in the external
        // storage root instead of returning it in the result intent, so the caller reads that file
        // afterwards and each capture overwrites the last.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //在指定路径存储照片
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")));
        activity.startActivityForResult(intentFromCapture, CAMERA_REQUEST);
    }

    //从图库获取图片（获取头像）
    public void getPicFromPhoto(Activity activity) {
        // ACTION_PICK over the external images collection returns the chosen image's content Uri
        // in the result intent.
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intentFromGallery, PHOTO_REQUEST);
    }

    //裁剪头像
    public void photoClip(Uri uri, Activity activity) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // A 1:1 aspect ratio keeps the crop square to match the 150 by 150 output set below.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
// outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data asks for the cropped Bitmap inside the result extras rather than as a file,
        // which is why saveFile takes a Bitmap.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, PHOTO_CLIP);
    }

    //保存裁剪之后的图片数据
    public void saveFile(Bitmap bm, File file) throws IOException {
        // Writes the bitmap as JPEG at quality 80 over any existing contents of the file; an
        // IOException from opening or writing propagates to the caller.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

    public void doEditHeader(File file) {
        getMvpView().onShowLoading();
        Disposable disposable = new SettingModel().doEditHeader(file)
                .compose(ResponseTransformer.<String>handleResult())
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String Str) throws Exception {//成功
                        getMvpView().onHideLoading(1);
                        getMvpView().getHeaderSuccess(Str);
                        // The returned string becomes the current user's cover, and the modified
                        // user is stored back through setUser so later reads of getCurrentUser see
                        // the new avatar.
                        LoginBean user = MainApplication.getInstance().getCurrentUser();
                        user.setUserCover(Str);

                        MainApplication.getInstance().setUser(user);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            if (throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        }
                    }
                });
        mDisposable.add(disposable);
        // This toast is shown once the upload has been started, not from the success callback.
        getMvpView().showToast("上传头像");
    }

    //检查更新
    public void checkUpdate() {
        Disposable disposable = new LoginModel().checkUpdate()
                .compose(ResponseTransformer.<UpdateInfo>handleResult())
                .compose(SchedulerProvider.getInstance().<UpdateInfo>applySchedulers())
                .subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo updateInfo) throws Exception {
                        getMvpView().onHideLoading(1);
                        // The response is not shown to the view directly; checkVersion decides
                        // between the update callback and the already-latest toast.
                        checkVersion(updateInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null) {
                            if (throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    private void checkVersion(UpdateInfo updateInfo) {
        int oldVersion = MyUtils.getAppVersionCode(MainApplication.getInstance());//获取当前版本号
        // With a null updateInfo the method returns silently and the user sees neither callback.
        if (updateInfo == null) {
            return;
        }
        // For example, a server code of 12 against an installed 11 calls checkUpdateSuccess, while
        // 11 or 10 shows the already-latest toast.
        if (updateInfo.getVersionCode() > oldVersion) {//服务器版本大于当前版本 更新
            getMvpView().checkUpdateSuccess(updateInfo);
        } else {
            getMvpView().showToast("您已是最新版本！");
        }
    }

    //用浏览器打开链接
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when no installed activity can handle ACTION_VIEW for this
        // Uri, so the chooser starts only when something can open the link.
        if (intent.resolveActivity(context.getPackageManager()) != null) {//防止没有安装的情况
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            Log.e("openBrowser", "componentName = " + componentName.getClassName());
            // A chooser lets the user pick the browser each time instead of a default handler
            // opening the link directly.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {//手机中没有安装可用的浏览器
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
