/*
 * Checks server results for a forced-logout code and other failures, and routes the user back to
 * login. isError and isTokenError return true when the caller should stop handling the response.
 * Code -1 raises a non-cancelable offline notice whose confirm button clears SPUtils storage and
 * starts LoginActivity. isError also turns code 0 into a toast. Both methods share one lazily
 * created instance and its resultDialog field, so a notice already showing blocks further ones
 * from either method.
 */
package com.belbedor.read.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belbedor.read.bean.Result;
import com.belbedor.read.dialog.ResultDialog;
import com.belbedor.read.ui.login.LoginActivity;

public class TokenUtil {
    private static TokenUtil instance;

    public static TokenUtil newInstance() {
        // Created on first call and reused afterwards.
        if (instance == null)
            instance = new TokenUtil();
        return instance;
    }

    /**
     * The last offline notice built. It is checked before building a new one so repeated -1
     * responses show a single dialog.
     */
    ResultDialog resultDialog;

    public boolean isError(Activity activity, Result result) {
        if (result == null) {
            // A null result counts as an error without any UI.
            return true;
        }
        if (result.getCode() == -1) {
            if (activity == null) {
                return true;
            }
            if (resultDialog != null && resultDialog.isShowing()) {
                return true;
            }
            resultDialog = new ResultDialog(activity);
            resultDialog.setDialogTitle("下线通知");
            resultDialog.setContent("你的账号已在其他设备上登录，请检查你的密码是否泄露");
            resultDialog.setConfirmButtonText("确定");
            // The notice can only be left through the confirm button.
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.setCancelable(false);
            resultDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Stored preferences are cleared before navigating to login.
                    SPUtils.clear(activity);
                    intent.setClass(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            });
            // A finishing activity keeps the built dialog in resultDialog but never shows it. The
            // method still returns true.
            if (activity.isFinishing()) {
                return true;
            }
            resultDialog.show();
            return true;
        }
        if (result.getCode() == 0) {
            // Code 0 shows the server message as a toast and still counts as an error.
            ToastUtils.showCenterToast(activity, result.getMsg());
            return true;
        }
        // Any code other than -1 and 0 is treated as success.
        return false;
    }

    public boolean isTokenError(Activity activity, int code) {
        if (code == -1) {
            if (activity == null) {
                return true;
            }
            if (resultDialog != null && resultDialog.isShowing()) {
                return true;
            }
            resultDialog = new ResultDialog(activity);
            resultDialog.setDialogTitle("下线通知");
            resultDialog.setContent("你的账号已在其他设备上登录，请检查你的密码是否泄露");
            resultDialog.setConfirmButtonText("确定");
            resultDialog.setCanceledOnTouchOutside(false);
            resultDialog.setCancelable(false);
            resultDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike isError, the current activity is finished before login is started.
                    activity.finish();
                    Intent intent = new Intent();
                    SPUtils.clear(activity);
                    intent.setClass(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
            });
            // A screen that is closing or gone has no window left to show the notice on.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
            resultDialog.show();
            return true;
        }
        return false;
    }
}
