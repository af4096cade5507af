/*
 * Single callback carrying the newest release info after an update check.
 */
package com.belbedor.read.mvp.view.main;

import com.belbedor.read.bean.login.UpdateInfo;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface MainView extends BaseMvpView {
    void checkUpdateSuccess(UpdateInfo bean);
}
