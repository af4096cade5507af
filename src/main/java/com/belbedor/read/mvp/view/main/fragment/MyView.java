/*
 * Profile-tab callbacks: borrowed and history counts as boxed Integers, so null is possible, plus
 * update info.
 */
package com.belbedor.read.mvp.view.main.fragment;

import com.belbedor.read.bean.login.UpdateInfo;

import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface MyView extends BaseMvpView {
    void showBookSize(Integer borrowCount, Integer historyCount);

    void checkUpdateSuccess(UpdateInfo bean);
}
