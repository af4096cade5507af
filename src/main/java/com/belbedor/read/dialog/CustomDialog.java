/*
 * Builds a centered two-button dialog from dialog_custom_layout, with a title, a text body and a
 * container that callers can fill with their own views. The constructor gives both buttons a
 * shared listener that only dismisses, so an untouched dialog closes on either button. The
 * set*Listener methods replace that default one button at a time. Window width follows the
 * five-sixths-of-screen rule, capped at the dialog_width dimension, and every setter acts directly
 * on views found in the constructor.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;

public class CustomDialog extends Dialog {

    private TextView contentText;
    private TextView titleView;
    private TextView confirmButton;
    private TextView cancelButton;
    /**
     * Holds views passed to the one-argument setContentView override, which appends them here
     * instead of replacing the dialog content.
     */
    private LinearLayout contentView;


    public CustomDialog(Context context) {
        this(context, R.style.Dialog);
    }
    public CustomDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_custom_layout, null);

        getWindow().setGravity(Gravity.CENTER);
        // The two-argument overload is not overridden, so this call still installs the whole
        // inflated layout. It also runs before contentView is looked up, and the overridden
        // one-argument form would need that field.
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        contentText = view.findViewById(R.id.text_dialog_content);
        contentView =  view.findViewById(R.id.layout_content_view);
        titleView =  view.findViewById(R.id.text_dialog_title);
        confirmButton =  view.findViewById(R.id.button_confirm);
        // Field initializers run before this part of the constructor body, so dismissListener is
        // already set when both buttons receive it.
        confirmButton.setOnClickListener(dismissListener);
        cancelButton =  view.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(dismissListener);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        // Example: a 720 px screen gives 720*5.0/6 = 600, which is used if it is at most
        // dialog_width in pixels; otherwise the dimension is used. The cast truncates any
        // fraction.
        if ((int) ((metrics.widthPixels * 5.0) / 6) <= maxWidth) {
            params.width = (int) ((metrics.widthPixels * 5.0) / 6);
        } else {
            params.width = maxWidth;
        }
        getWindow().setAttributes(params);
    }

    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public void setContent(CharSequence content) {
        contentText.setText(content);
    }

    public void setContentTextGravity(int gravity) {
        contentText.setGravity(gravity);
    }


    /**
     * A null argument is ignored and keeps the dismiss-only default. A non-null listener replaces
     * that default entirely, so it must call dismiss() itself if the dialog should close.
     */
    public void setConfirmListener(View.OnClickListener onClickListener){ //右按钮监听
        if (onClickListener == null) return;
        confirmButton.setOnClickListener(onClickListener);
    }

    public void setContentListener(View.OnClickListener onClickListener){ //内容监听
        contentText.setOnClickListener(onClickListener);
    }


    public void setDialogTitle(String title){
        titleView.setText(title);
    }
    public void setDialogTitle(int title){
        titleView.setText(title);
    }
    public void setDialogTitleVisibility(int visibility){
        titleView.setVisibility(visibility);
    }
    /**
     * Takes a packed color value and applies it directly, not a resource id.
     */
    public void setDialogTitleColor(int color){//设置字体颜色
        titleView.setTextColor(color);
    }
    public void setCancelListener(View.OnClickListener onClickListener){ //左按钮监听
        if (onClickListener == null) return;
        cancelButton.setOnClickListener(onClickListener);
    }



    public void setContentTextVisible(int visibility) {
        contentText.setVisibility(visibility);
    }

    /**
     * Appends the view to contentView, so each call adds another child. Per ViewGroup.addView,
     * passing a view that already has a parent throws.
     */
    @Override
    public void setContentView(View view) {
        contentView.addView(view);
    }

    /**
     * Hides only the confirm button and leaves the cancel button's margins unchanged.
     */
    public void setRightButtonGone(){

        confirmButton.setVisibility(View.GONE);
    }
    /**
     * Hides cancel and zeroes the confirm button's margins, so it is not offset by spacing meant
     * for the pair. The cast requires the confirm button's parent to be a LinearLayout.
     */
    public void setLeftButtonGone(){

        cancelButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)confirmButton.getLayoutParams();
        params.setMargins(0,0,0,0);
        confirmButton.setLayoutParams(params);
    }

    public void setConfirmButtonText(String text){//设置确认文字
        confirmButton.setText(text);
    }
    public void setConfirmButtonText(int text){//设置确认文字
        confirmButton.setText(text);
    }
    public void setConfirmButtonTextColor(int color){//设置字体颜色
        confirmButton.setTextColor(color);
    }
    public void setCancelButtonText(String text){//设置取消按钮文字
        cancelButton.setText(text);
    }
    public void setCancelButtonText(int text){//设置取消按钮文字
        cancelButton.setText(text);
    }
    public void setCancelButtonTextColor(int color){
        cancelButton.setTextColor(color);
    }


}
