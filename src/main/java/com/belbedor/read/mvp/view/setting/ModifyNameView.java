/*
 * Receives the new nickname once a rename request succeeds.
 */
package com.belbedor.read.mvp.view.setting;


import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface ModifyNameView extends BaseMvpView {
    void getModifyNameSuccess(String nickName);
}
