/*
 * Callbacks a presenter drives on its screen: showing and hiding loading, with a status passed
 * when loading ends, reporting network errors and load failures, and showing toasts from resources
 * or text.
 */
package com.belbedor.read.mvpbase.view;

public interface BaseMvpView {
    /**
     * 在此方法里面实现等待层的显示
     */
    void onShowLoading();

    /**
     * 在此方法里面实现等待层的消失
     * @param status
     */
    void onHideLoading(int status);

    /**
     * 在此回调网络的错误
     */
    void onShowNetError(String message);

    /**
     * 在此加载错误的回调
     * @param message
     */
    void loadFail(String message);

    /**
     * 显示文字提示
     * @param resId
     */
    void showToast(int resId);

    /**
     * 显示文字提示
     * @param message
     */
    void showToast(String message);

}
