/*
 * Base fragment for the MVP screens. It owns a BaseMvpProxy that creates, saves, restores and
 * destroys the presenter as the fragment's lifecycle callbacks run. It also implements the
 * BaseMvpView callbacks that a presenter drives during a request. A request usually starts with
 * onShowLoading, which opens one reused ProgressDialog. It then ends in onHideLoading,
 * onShowNetError or loadFail, which close the dialog or report the error and stop any refresh or
 * load-more on refreshLayout. Subclasses must assign bind, and may assign refreshLayout when they
 * have a pull-to-refresh list.
 */
package com.belbedor.read.mvpbase.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.belbedor.read.utils.ToastUtils;
import com.belbedor.read.utils.TokenUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AbstractFragment<V extends BaseMvpView,P extends BaseMvpPresenter<V>>extends Fragment
        implements PresenterProxyInterface<V,P>,BaseMvpView {

    /**
     * Built during construction from getClass(), so the factory is made for the concrete subclass
     * rather than for AbstractFragment. Every presenter call in this class goes through this
     * proxy.
     */
    private BaseMvpProxy<V,P> mProxy = new BaseMvpProxy<>(
            PresenterMvpFactoryImpl.createFactory(getClass()));


    // 用于在Activity对象被系统清理后，保存当前Presenter的key
    private final static String PRESENTER_SAVE_KEY = "presenter_save_key";
    /**
     * Left null here. When a subclass sets it, every end-of-request callback finishes both its
     * refresh and its load-more, whichever was running.
     */
    public RefreshLayout refreshLayout = null;
    /**
     * Passed to the network error dialog in onShowNetError; null unless a subclass sets it.
     */
    protected HintDialog.DismissListener dismissListener;
    /**
     * Read once in onCreate from MainApplication and not refreshed later by this class.
     */
    protected LoginBean user;
    protected ProgressDialog progressDialog;
    protected Unbinder bind;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
        user = MainApplication.getInstance().getCurrentUser();
    }

    @Override
    public void onResume() {
        // The raw BaseMvpProxy cast lets this fragment be passed as the view, because the compiler
        // cannot prove that this is a V.
        super.onResume();
        ((BaseMvpProxy) mProxy).onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mProxy.onDestroy();
        // bind is never assigned in this class, so a subclass must set it before onDestroy runs or
        // this call throws a NullPointerException.
        bind.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the proxy's own bundle under PRESENTER_SAVE_KEY, so the presenter state can be
        // handed back when the fragment is recreated.
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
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

    private synchronized void showLoading() {
        // Returns without showing anything while the fragment is not attached, since the dialog
        // needs an Activity context.
        if(getActivity() == null) return;
        // One dialog is created lazily and then reused; later calls only reset its message and
        // cancel listener.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }

        progressDialog.setMessage(getString(R.string.loading));

        //可以按返回键取消
        progressDialog.setCancelable(true);

        //点击不消失
        progressDialog.setCanceledOnTouchOutside(false);

        // Backing out of the dialog asks the presenter, when one exists, to cancel its request, so
        // a dismissed loader is not left waiting on it.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //点击取消时,同时取消掉网络请求
                if (mProxy.getMvpPresenter() != null) {
                    mProxy.getMvpPresenter().cancelRequest();
                }
            }
        });
        // Keeps repeated onShowLoading calls from showing the same dialog a second time.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Synchronized on the same fragment as showLoading, so a show and a dismiss cannot interleave
     * on progressDialog.
     */
    public synchronized void dismissLoading()
    {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Throttles clicks per view. The time of the last accepted click is kept in the view's tag
     * under R.id.tag_time, and a new click counts only if more than time milliseconds have passed.
     * With time 500 and a stored 1000, a click at 1400 returns false and keeps 1000, while one at
     * 1600 returns true and stores 1600. A view with no tag is compared against 0, so its first
     * click passes.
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

    @Override
    public void onShowLoading() {
        showLoading();
    }

    @Override
    public void onHideLoading(int status) {
        // The status goes to TokenUtil before the dialog closes, so a token error is checked for
        // every finished request.
        new TokenUtil().isTokenError(getActivity(),status);
        dismissLoading();
        if(refreshLayout == null) return;
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onShowNetError(String message) {
        // An empty message, or the literal text "null", is replaced with the default network-error
        // text before the dialog is shown.
        if(TextUtils.isEmpty(message)||"null".equals(message)) message = "网络异常，请重试~";
        ToastUtils.startErrorDialog(getActivity(),"提示",message,dismissListener);
        if(refreshLayout == null) return;
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void loadFail(String message) {
        // Unlike onShowNetError, a load failure only shows a centered toast, with the message
        // unchanged.
        ToastUtils.showCenterToast(getContext(),message);
        if(refreshLayout == null) return;
        refreshLayout.finishLoadMore(true);
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showCenterToast(getContext(),resId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showCenterToast(getContext(),message);
    }

}
