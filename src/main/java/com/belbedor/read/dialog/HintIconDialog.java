/*
 * Shows a centered message dialog with a title, body text and an icon, built from
 * dialog_agree_layout. It is sized to five sixths of the screen width, capped at the dialog_width
 * dimension. The constructor does all inflation, view lookup and sizing, and the setters only
 * change the three views afterwards. Its nested DismissListener interface is also the listener
 * type that ConfirmDialog accepts.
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

public class HintIconDialog extends Dialog {

    private TextView contentText;
    private TextView titleView;
    private ImageView iv_type_icon;

    public HintIconDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public HintIconDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_agree_layout, null);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentText = view.findViewById(R.id.tv_value);
        titleView =  view.findViewById(R.id.tv_title);
        iv_type_icon =  view.findViewById(R.id.iv_type_icon);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        // Example: a 1440 px screen gives (int)(1440*5.0/6) = 1200, used only if it is at most
        // dialog_width in pixels. The cast truncates any fraction, so a 1000 px screen gives 833.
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
    /**
     * Takes a packed color value and applies it directly, not a resource id.
     */
    public void setDialogTitleColor(int color){//设置字体颜色
        titleView.setTextColor(color);
    }
    /**
     * The int goes to setImageResource, so it must be a drawable resource id, not a color value.
     */
    public void setDialogIconColor(int color){//设置icon颜色
        iv_type_icon.setImageResource(color);
    }

    /** Dialog消失的接口 */
    public interface DismissListener {
        /**
         * A single no-argument callback; ConfirmDialog keeps one of these and invokes it when its
         * window detaches.
         */
        void dismissListener();
    }

}
