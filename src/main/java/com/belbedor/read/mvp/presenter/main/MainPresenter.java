/*
 * Asks the server for version data and decides whether the view should offer an update; it also
 * provides a helper that opens a url in an external app. checkUpdate fetches UpdateInfo through
 * LoginModel. checkVersion then compares its version code with the installed one and with a stored
 * per-version preference before calling checkUpdateSuccess. The error callback of the update
 * request is empty, so a failed check shows nothing.
 */
package com.belbedor.read.mvp.presenter.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.view.main.MainView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends BaseMvpPresenter<MainView> {

    public void checkUpdate() {

        Disposable mDisposal = new LoginModel().checkUpdate()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance()
                        .applySchedulers())
                .subscribe(
                        updateInfo -> {
                            getMvpView().onHideLoading(1);
                            checkVersion(updateInfo);
                        },
                        throwable -> {
                        });
        mDisposable.add(mDisposal);
    }


    /**
     * Shows the update only when the server code is higher and the preference keyed "versionCode"
     * plus the installed code is true or absent. For example, installed 5, server 6 and no stored
     * "versionCode5" gives the default true, so checkUpdateSuccess runs.
     */
    private void checkVersion(UpdateInfo bean) {
        int appVersionCode = MyUtils.getAppVersionCode(MainApplication.getInstance());
        if (bean==null){
            return;
        }
        int serverCode = bean.getVersionCode();
        // The value is cast to Boolean and unboxed in the if below; with the default true, the
        // prompt shows unless false is stored under this exact key.
        Boolean isUpdateShow = (Boolean) SPUtils.get(MainApplication.getInstance(),"versionCode"+appVersionCode,true);

        if(serverCode>appVersionCode){
            if(isUpdateShow){
                getMvpView().checkUpdateSuccess(bean);
            }
        }
    }

    /**
     * 打开系统浏览器访问网页
     *
     * @param context
     * @param url     网址
     */
    public static void openBrowser(Context context, String url) {
        //使用隐式Intent
        Intent intent = new Intent();
        //设置Action和Data
        intent.setAction(Intent.ACTION_VIEW);
        //加载的如果不是网页，也可以通过此方式，启动其他应用
        intent.setData(Uri.parse(url));

        //开始Activity
        //避免如果本地没有浏览器的情况下，引起的崩溃
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Log.e("openBrowser", "componentName = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            // The chooser is only started after resolveActivity found at least one app for the
            // intent; the log line repeats that lookup only to print the class name.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
