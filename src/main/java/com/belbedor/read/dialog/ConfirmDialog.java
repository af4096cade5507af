/*
 * Shows a centered single-button message dialog built from dialog_confirm_layout, with a title,
 * body text, an icon and a confirm label. Both constructors inflate the layout, look up the views
 * and size the window once, and the setters afterwards only change those views. The confirm label
 * has no click handler until setConfirmListener gives it one. A listener stored through
 * setDismissKListener is called whenever the dialog's window detaches.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;

public class ConfirmDialog  extends Dialog {

    private TextView contentText;
    private TextView titleView;
    private TextView tvConfirm;
    private ImageView iv_type_icon;
    /**
     * Typed as HintIconDialog.DismissListener, so callers pass an implementation of that interface
     * and not of the nested one below.
     */
    private HintIconDialog.DismissListener mdismissListener;//dialog消失监听器
    public ConfirmDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_confirm_layout, null);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentText = view.findViewById(R.id.tv_value);
        titleView =  view.findViewById(R.id.tv_title);
        tvConfirm =  view.findViewById(R.id.tv_confirm);
        iv_type_icon =  view.findViewById(R.id.iv_type_icon);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        // Width is five sixths of the screen width, capped at the dialog_width dimension. A 1080
        // px screen gives 1080*5.0/6 = 900; if dialog_width resolved to 840 px, the cap would
        // apply and the width would be 840.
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

    /**
     * Calls the stored listener after the base detach handling, on dismiss and cancel alike; with
     * no listener set, nothing more happens.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mdismissListener != null) {
            mdismissListener.dismissListener();
        }
    }

    public void setContent(CharSequence content) {
        contentText.setText(content);
    }
    /**
     * The argument is looked up as a color resource id through the view's resources, not used as a
     * packed ARGB value; an int that is not a valid resource id makes getColor throw
     * NotFoundException.
     */
    public void setContentColor(int color) {//设置字体颜色
        contentText.setTextColor(contentText.getContext().getResources().getColor(color));
    }

    public void setContent(int content) {
        contentText.setText(content);
    }

    public void setContentTextGravity(int gravity) {
        contentText.setGravity(gravity);
    }



    public void setDialogTitle(String title){
        titleView.setText(title);
    }
    public void setDialogTitle(int title){
        titleView.setText(title);
    }
    public void setDialogTitleColor(int color){//设置字体颜色
        titleView.setTextColor(titleView.getContext().getResources().getColor(color));
    }
    /**
     * The int is passed to setImageResource, so it must be a drawable resource id, not a color
     * value.
     */
    public void setDialogIconColor(int color){//设置icon颜色
        iv_type_icon.setImageResource(color);
    }
    public void setConfirm(String text){//设置确认文字
        tvConfirm.setText(text);
    }
    public void setConfirm(int text){//设置确认文字
        tvConfirm.setText(text);
    }
    /**
     * Replaces any earlier handler. The dialog does not close on its own when the label is tapped,
     * so the listener must call dismiss() if it should close.
     */
    public void setConfirmListener(View.OnClickListener onClickListener){ //确定监听
        tvConfirm.setOnClickListener(onClickListener);
    }



    /** Dialog消失的接口 */
    public interface DismissListener {
        void dismissListener();
    }
    public void setDismissKListener(HintIconDialog.DismissListener mdismissListener){
        this.mdismissListener = mdismissListener;
    }

}
