/*
 * Gives a MyView counts of current and past borrowed books, checks for a newer app version and can
 * open a url in an external app. getBorrowSize sends two page-1 requests in parallel and uses the
 * counter netSize to call showBookSize only after both have succeeded. checkUpdate fetches
 * UpdateInfo through LoginModel, and checkVersion either asks the view to show the update or tells
 * the user the app is current. Subscriptions are added to the inherited mDisposable, and only
 * ApiException errors reach getDataFail.
 */
package com.belbedor.read.mvp.presenter.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.UpdateInfo;
import com.belbedor.read.mvp.model.login.LoginModel;
import com.belbedor.read.mvp.model.search.SearchModel;
import com.belbedor.read.mvp.view.main.fragment.MyView;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.network.exception.ApiException;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.MyUtils;

import io.reactivex.disposables.Disposable;

public class MyPresenter extends BaseMvpPresenter<MyView> {
    /**
     * Counts shown to the view: the sizes of the first page of each list.
     */
    private Integer HistoryBorrowCount;//历史借阅书籍
    private Integer BorrowBookCount;//在借阅书籍
    /**
     * Counts successful responses in the current getBorrowSize round; showBookSize fires when it
     * reaches 2.
     */
    int netSize=0;


    /**
     * 获得在借图书和历史借阅
     */
    public void getBorrowSize(){
        // Reset so each round waits for its own two responses. If either request fails, the
        // counter stays below 2 and showBookSize is not called for that round.
        netSize=0;
        Disposable mDisposal1 = new SearchModel()
                .getBorrowBook(1,"在借图书")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(listBaseListModel -> {
                    getMvpView().onHideLoading(1);
                    // The count is set before the counter check so that showBookSize sees both
                    // values, whichever response arrives last.
                    BorrowBookCount=listBaseListModel.size();
                    netSize++;
                    if (netSize==2){
                        getMvpView().showBookSize(BorrowBookCount, HistoryBorrowCount);
                    }


                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(mDisposal1);



        Disposable mDisposal2 = new SearchModel()
                .getBorrowBook(1,"借阅历史")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(listBaseListModel -> {
                    getMvpView().onHideLoading(1);
                    // Mirrors the first request; whichever of the two callbacks raises netSize to
                    // 2 is the one that calls showBookSize.
                    HistoryBorrowCount=listBaseListModel.size();

                    netSize++;
                    if (netSize==2){
                        getMvpView().showBookSize(BorrowBookCount, HistoryBorrowCount);
                    }
                }, throwable -> {
                    if (throwable !=null&&throwable instanceof ApiException) {
                        getDataFail((ApiException) throwable);
                    }
                });

        mDisposable.add(mDisposal2);

    }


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
                            if (throwable !=null&&throwable instanceof ApiException) {
                                getDataFail((ApiException) throwable);
                            }
                        });
        mDisposable.add(mDisposal);
    }


    /**
     * No stored preference is consulted here, so the prompt shows whenever the server is ahead.
     * For example, installed 5 with server 6 calls checkUpdateSuccess, while a server code of 5 or
     * lower shows the toast.
     */
    private void checkVersion(UpdateInfo bean) {
        int appVersionCode = MyUtils.getAppVersionCode(MainApplication.getInstance());
        if (bean==null){
            return;
        }
        int serverCode = bean.getVersionCode();

        if(serverCode>appVersionCode){
                getMvpView().checkUpdateSuccess(bean);
        }else {
            getMvpView().showToast("您已是最新版本！");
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
            // Only reached when at least one app can handle the intent; the chooser lets the user
            // pick among them.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
