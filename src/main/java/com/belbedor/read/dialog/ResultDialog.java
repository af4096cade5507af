/*
 * Shows a centered message dialog with a title, a content line and one confirm button, whose
 * window width is fixed once in the constructor. Tapping confirm dismisses the dialog until
 * setConfirmListener replaces that handler. The setters only change text, visibility or click
 * handling on views looked up at construction, so they can be called in any order once the dialog
 * exists.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;

public class ResultDialog extends Dialog {
    private TextView contentText;
    private TextView titleView;
    private TextView confirmButton;
    private Context context;

    /**
     * Default confirm handler. It is attached in the constructor and stays in place unless a
     * non-null listener replaces it.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ResultDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public ResultDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_result, null);
        getWindow().setGravity(Gravity.CENTER);
        // The width given here is overridden below by the window attributes, which set the real
        // dialog width.
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentText = (TextView) view.findViewById(R.id.text_dialog_content);
        titleView = (TextView) view.findViewById(R.id.text_dialog_title);
        confirmButton = (TextView) view.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(dismissListener);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The width is the smaller of the dialog_width dimension and five-sixths of the screen
        // width. On a 1080 px screen the second value is 900, so a 960 px dimension gives 900 and
        // an 800 px dimension gives 800.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int width2 = (int) (displayMetrics.widthPixels * 5.0 / 6);
        lp.width = width2 > width ? width : width2;
        getWindow().setAttributes(lp);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        // A null listener leaves the default dismiss handler in place. A non-null listener
        // replaces it, so that listener must call dismiss itself if the dialog should close.
        if (confirmListener == null) {
            return;
        }
        confirmButton.setOnClickListener(confirmListener);
    }

    public void setContentListener(View.OnClickListener contentListener) {
        contentText.setOnClickListener(contentListener);
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }


    // 分别设置可见或不可见
    public void setContentTextVisible(int visible) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        contentText.setVisibility(visible);
    }

    public void setRightButtonGone() {
        confirmButton.setVisibility(View.GONE);
    }

    public void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

}
