/*
 * Shows short toasts centered on screen, and hint or error dialogs with optional icon color and
 * dismiss handling. A single static toast reference is shared by both showCenterToast overloads,
 * so each new toast first cancels the previous one. Toasts therefore replace each other instead of
 * queueing. Each dialog helper builds a new dialog per call, sets title and content, applies the
 * optional parts and shows it.
 */
package com.belbedor.read.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.belbedor.read.dialog.HintDialog;
import com.belbedor.read.dialog.HintIconDialog;

/**
 * 一些Toast封装
 */

public final class ToastUtils {

    /**
     * The last toast shown, kept so the next call can cancel it. It holds the application context,
     * not the screen that showed it.
     */
    private static Toast mCenterToast;

    /**
     * 显示带文本提示的Toast
     *
     * @param context 应用上下文对象
     * @param text    要显示的文本
     */
    public static void showCenterToast(Context context, String text) {
        // Cancelling happens before the null-context check, so a null context still removes the
        // current toast without showing a new one.
        if (mCenterToast != null) mCenterToast.cancel();
        if (context == null) return;
        mCenterToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mCenterToast.setGravity(Gravity.CENTER, 0, 0);
        mCenterToast.show();
    }

    public static void showCenterToast(Context context, @StringRes int text) {
        if (mCenterToast != null) mCenterToast.cancel();
        if (context == null) return;
        mCenterToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mCenterToast.setGravity(Gravity.CENTER, 0, 0);
        mCenterToast.show();
    }

    /**
     * 显示提示框  有图标
     */
    public void startHintDialog(Context context, int title, int content, int icon) {
        HintIconDialog hintIconDialog = new HintIconDialog(context);
        hintIconDialog.setDialogTitle(title);
        hintIconDialog.setContent(content);
        // An icon of -1 skips setDialogIconColor, leaving whatever color the dialog sets itself.
        if (icon != -1)
            hintIconDialog.setDialogIconColor(icon);
        hintIconDialog.show();
    }

    public static void startHintDialog(Context context, String title, String content, int icon, DialogInterface.OnDismissListener listener) {
        HintIconDialog hintIconDialog = new HintIconDialog(context);
        hintIconDialog.setDialogTitle(title);
        hintIconDialog.setContent(content);
        if (icon != -1)
            hintIconDialog.setDialogIconColor(icon);
        // The listener runs when the dialog is dismissed by any means.
        hintIconDialog.setOnDismissListener(listener);
        hintIconDialog.show();
    }

    public static void startHintDialog(Context context, String title, String content, int icon) {
        HintIconDialog hintIconDialog = new HintIconDialog(context);
        hintIconDialog.setDialogTitle(title);
        hintIconDialog.setContent(content);
        if (icon != -1)
            hintIconDialog.setDialogIconColor(icon);
        hintIconDialog.show();
    }

    public static void startHintDialog(Context context, String title, String content) {
        HintIconDialog hintIconDialog = new HintIconDialog(context);
        hintIconDialog.setDialogTitle(title);
        hintIconDialog.setContent(content);
        hintIconDialog.show();
    }

    public static void startErrorDialog(Context context, String title, String content, HintDialog.DismissListener listener) {
        HintDialog hintDialog = new HintDialog(context);
        hintDialog.setDialogTitle(title);
        hintDialog.setContent(content);
        // A null listener is simply not registered.
        if (listener != null)
            hintDialog.setDismissKListener(listener);
        hintDialog.show();
    }
}
