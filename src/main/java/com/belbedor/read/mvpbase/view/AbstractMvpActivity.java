/*
 * Abstract base activity for the MVP screens. It inflates the layout from getLayoutId, binds views
 * with ButterKnife, registers itself with ActivityCollector until it is destroyed and makes the
 * status bar transparent.
 * A BaseMvpProxy creates, saves, restores and destroys the presenter along the activity lifecycle.
 * The class also implements the BaseMvpView callbacks, so a presenter can open the shared loading
 * dialog and close it when a request ends. Through these callbacks it also reports network errors
 * in a dialog and failures in a toast, and stops any refresh on refreshLayout.
 */
package com.belbedor.read.mvpbase.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.login.LoginBean;
import com.belbedor.read.dialog.HintDialog;
import com.belbedor.read.mvpbase.factory.PresenterMvpFactory;
import com.belbedor.read.mvpbase.factory.PresenterMvpFactoryImpl;
import com.belbedor.read.mvpbase.presenter.BaseMvpPresenter;
import com.belbedor.read.mvpbase.proxy.BaseMvpProxy;
import com.belbedor.read.mvpbase.proxy.PresenterProxyInterface;
import com.belbedor.read.utils.ActivityCollector;
import com.belbedor.read.utils.ToastUtils;
import com.belbedor.read.utils.TokenUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class AbstractMvpActivity<V extends BaseMvpView,P extends BaseMvpPresenter<V>>
        extends AppCompatActivity
        implements PresenterProxyInterface<V,P>,BaseMvpView {

        /**
         * Built at construction from getClass(), so the presenter factory comes from the concrete
         * subclass rather than from this abstract class.
         */
        private BaseMvpProxy<V,P> mProxy = new BaseMvpProxy<>(
                PresenterMvpFactoryImpl.createFactory(getClass()));


        // 用于在Activity对象被系统清理后，保存当前Presenter的key
        private final static String PRESENTER_SAVE_KEY = "presenter_save_key";
        protected ProgressDialog progressDialog;
        /**
         * Read once in onCreate from MainApplication and not refreshed later by this class.
         */
        protected LoginBean user;
        /**
         * 是否可以返回
         */
        protected boolean canBack = true;
        private Unbinder unbinder;

        /**
         * Optional. When a subclass sets it, the end-of-request callbacks finish both its refresh
         * and its load-more.
         */
        protected RefreshLayout refreshLayout = null;
        /**
         * Handed to the network error dialog in onShowNetError; null unless a subclass sets it.
         */
        protected HintDialog.DismissListener dismissListener;

        /**
         * 获取界面布局的id
         * @return
         */
        protected abstract int getLayoutId();


        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if(savedInstanceState != null) {
                // Restores from the nested bundle that onSaveInstanceState wrote under
                // PRESENTER_SAVE_KEY, before the layout and views exist.
                mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
            }
            user = MainApplication.getInstance().getCurrentUser();
            // The layout must be set before ButterKnife.bind, because binding looks up the views
            // inside it; the returned unbinder is released in onDestroy.
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
            ActivityCollector.addActivity(this);
            showTitle();
        }

        /**
         * 来实现状态栏沉浸的一些问题
         */
        private void showTitle()
        {
            Window window = getWindow();
            // On Lollipop and later, the translucent flag is cleared and the window paints the
            // system bar backgrounds itself, with the layout drawn under a transparent status bar.
            // On KitKat only the translucent flag is available. Older versions are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // LAYOUT_FULLSCREEN lets the content extend under the status bar while the bar
                // itself stays visible.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);
                //系统状态栏设置为透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        @Override
        protected void onResume() {
            // The raw BaseMvpProxy cast lets this activity be passed as the view, because the
            // compiler cannot prove that this is a V.
            super.onResume();
            ((BaseMvpProxy) mProxy).onResume(this);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // The proxy is destroyed and the views unbound first. despose is then called on
            // whatever getMvpPresenter returns, so it must still return a presenter at this point.
            mProxy.onDestroy();
            unbinder.unbind();
            getMvpPresenter().despose();
            ActivityCollector.activities.remove(this);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            if(outState!=null){
                super.onSaveInstanceState(outState);
                // Saved as a nested bundle under PRESENTER_SAVE_KEY, the key that onCreate reads
                // back.
                outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
            }

        }

        @Override
        public void setPresenterFactory(PresenterMvpFactory<V, P> factory) {
            mProxy.setPresenterFactory(factory);
        }

        @Override
        public PresenterMvpFactory<V, P> getPresenterFactory() {
            return mProxy.getPresenterFactory();
        }

        @Override
        public P getMvpPresenter() {
            return mProxy.getMvpPresenter();
        }

        /**
         * Protected so subclasses can show the loader directly. One dialog is created lazily and
         * reused, and each call resets only its message and cancel listener.
         */
        protected synchronized void showLoading() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setMessage(getString(R.string.loading));

            //可以按返回键取消
            progressDialog.setCancelable(true);

            //点击不消失
            progressDialog.setCanceledOnTouchOutside(false);

            // Backing out of the dialog asks the presenter, when one exists, to cancel its
            // request.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //点击取消时,同时取消掉网络请求
                    if (mProxy.getMvpPresenter() != null) {
                        mProxy.getMvpPresenter().cancelRequest();
                    }
                }
            });
            // Keeps repeated calls from showing the dialog a second time.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        /**
         * Synchronized on the activity, like showLoading, so the two cannot interleave on
         * progressDialog.
         */
        public synchronized void dismissLoading()
        {
            if(progressDialog!=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }

        /**
         * Per-view click throttle. The last accepted click time is kept in the view's tag under
         * R.id.tag_time, and a new click passes only when it comes more than time milliseconds
         * later. With time 1000 and a stored 5000, a click at 5800 returns false and keeps 5000,
         * while one at 6200 returns true and stores 6200. Without a tag the comparison is against
         * 0, so the first click passes.
         */
        public boolean isClick(int time,View view) {
            long ts = 0;
            if(view.getTag(R.id.tag_time)!=null){
                ts = (long)view.getTag(R.id.tag_time);
            }
            long tc = System.currentTimeMillis();
            if(tc-ts>time){
                view.setTag(R.id.tag_time,tc);
                return true;
            }else{
                return false;
            }
        }
        /**
         * 显示Loading对话框
         */
        @Override
        public void onShowLoading() {
            showLoading();
        }

        @Override
        public void onHideLoading(int status) {
            // The status goes to TokenUtil first, so token errors are checked for every finished
            // request. The dialog then closes, and any refresh or load-more is ended.
            new TokenUtil().isTokenError(this,status);
            dismissLoading();
            if(refreshLayout == null) return;
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);
        }

        @Override
        public void onShowNetError(String message) {
            // An empty message, or the literal "null", is swapped for the default network-error
            // text; dismissListener is passed on to the dialog.
            ToastUtils.startErrorDialog(this,"提示", TextUtils.isEmpty(message)||"null".equals(message) ?"网络异常，请重试~":message,dismissListener);
            if(refreshLayout == null) return;
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);
        }

        @Override
        public void loadFail(String message) {
            // A load failure shows a centered toast with the message as given, then stops
            // refreshLayout like the other end-of-request callbacks.
            ToastUtils.showCenterToast(this,message);
            if(refreshLayout == null) return;
            refreshLayout.finishLoadMore(true);
            refreshLayout.finishRefresh(true);
        }

        @Override
        public void showToast(int resId) {
            // Both showToast overloads show a centered toast on this activity, one from a string
            // resource and one from text.
            ToastUtils.showCenterToast(this,resId);
        }

        @Override
        public void showToast(String message) {
            ToastUtils.showCenterToast(this,message);
        }
}
