/*
 * Shows a plain message dialog from dialog_layout, with a title and a body text, centered and
 * stretched to the full window width with its height fitted to the content. The constructor
 * inflates the layout and sets the window size, and the setters only update the two text views. A
 * listener set through setDismissKListener runs when the dialog's window detaches, which tells
 * callers that it closed.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;

public class HintDialog extends Dialog {

    private TextView contentText;
    private TextView titleView;
    private DismissListener mdismissListener;//dialog消失监听器

    public HintDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public HintDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_layout, null);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentText = view.findViewById(R.id.tv_value);
        titleView =  view.findViewById(R.id.tv_title);



        // Copies the current window attributes first so gravity and theme values are kept, then
        // overrides only the size: full width and content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }


    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Calls the listener after the base detach handling; with no listener set, nothing more
     * happens.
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




    /** Dialog消失的接口 */
    public interface DismissListener {
        void dismissListener();
    }
    /**
     * Keeps only the latest listener; passing null turns the detach notification off.
     */
    public void setDismissKListener(DismissListener mdismissListener){
        this.mdismissListener = mdismissListener;
    }

}
