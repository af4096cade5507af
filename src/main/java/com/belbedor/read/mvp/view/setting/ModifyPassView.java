/*
 * Receives the new password once a password change succeeds.
 */
package com.belbedor.read.mvp.view.setting;


import com.belbedor.read.mvpbase.view.BaseMvpView;

public interface ModifyPassView extends BaseMvpView {
    void getModifyPassSuccess(String newPass);
}
