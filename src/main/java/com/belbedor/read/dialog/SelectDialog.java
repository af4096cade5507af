/*
 * Builds a centered two-button dialog with a title, a type icon, content text, a cancel button and
 * a confirm button. The caller sets their texts, colors and handlers after construction. Neither
 * button gets a click handler in the constructor, so a tap does nothing until setCancelListener or
 * setConfirmListener supplies one, and that listener must close the dialog itself if needed. When
 * the dialog's window is detached, for example on dismiss, any listener given to
 * setDismissKListener is notified. Most setters have a String form and an int form; the int form
 * takes a resource id.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;

public class SelectDialog extends Dialog {
    private TextView contentText;
    private TextView titleView;
    private TextView tvCancel;
    private TextView tvConfirm;
    private ImageView iv_type_icon;
    /**
     * Null until setDismissKListener is called. While it is null, detaching the window notifies no
     * one.
     */
    private HintIconDialog.DismissListener mdismissListener;

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    public SelectDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public SelectDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_select_layout, null);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentText = (TextView) view.findViewById(R.id.tv_value);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        iv_type_icon = (ImageView) view.findViewById(R.id.iv_type_icon);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The window width is capped at the smaller of the dialog_width dimension and five-sixths
        // of the screen width. For example, a 720 px screen gives 600, which is used unless the
        // dimension is smaller.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int width2 = (int) (displayMetrics.widthPixels * 5.0 / 6);
        lp.width = width2 > width ? width : width2;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs when the dialog's window is removed. The stored listener hears about every such
     * removal, whatever caused the close.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mdismissListener != null) {
            mdismissListener.dismissListener();
        }
    }

    /**
     * Accepts a CharSequence, so styled or spanned text keeps its formatting.
     */
    public void setContent(CharSequence content) {
        contentText.setText(content);
    }

    /**
     * The id must be a string resource id, not a number to display.
     */
    public void setContent(int id) {
        contentText.setText(id);
    }

    /**
     * Takes Gravity constants and applies them to the content text only.
     */
    public void setContentTextGravity(int gravity) {
        contentText.setGravity(gravity);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }

    public void setDialogTitle(int id) {
        titleView.setText(id);
    }

    public void setDialogTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Replaces the icon image with the given drawable resource id.
     */
    public void setDialogIconColor(int id) {
        iv_type_icon.setImageResource(id);
    }

    public void setCancel(String text) {
        tvCancel.setText(text);
    }

    public void setCancel(int id) {
        tvCancel.setText(id);
    }

    public void setConfirm(String text) {
        tvConfirm.setText(text);
    }

    public void setConfirm(int id) {
        tvConfirm.setText(id);
    }

    /**
     * Replaces any previous cancel handler. Passing null removes it.
     */
    public void setCancelListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public interface DismissListener {
        void dismissListener();
    }

    /**
     * Takes the listener type declared by HintIconDialog. Passing null stops the detach
     * notification.
     */
    public void setDismissKListener(HintIconDialog.DismissListener dismissKListener) {
        this.mdismissListener = dismissKListener;
    }

}
