/*
 * Settings callbacks: a cover string for the header, and update-check results.
 */
package com.belbedor.read.mvp.view.setting;

import com.belbedor.read.bean.login.UpdateInfo;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface SettingView extends BaseMvpView {
    void getHeaderSuccess(String cover);

    void checkUpdateSuccess(UpdateInfo bean);
}
