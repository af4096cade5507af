/*
 * Presents a centered dialog with two choices. Tapping the top row reports 0 and the bottom row
 * reports 1 through the SelectListener; the close icon only dismisses. A row tap is ignored, and
 * the dialog stays open, until setSelectListener has supplied a listener. Any DismissListener
 * given to setDismissKListener is notified when the window detaches, so it fires after a row tap
 * and after the close icon alike.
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

import com.ansercygnoide.read.ansercygnoide.R;

public class SelectMack2Dialog extends Dialog {
    private DismissListener mdismissListener;
    private  SelectListener selectListener;
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    public SelectMack2Dialog(Context context) {
        this(context, R.style.Dialog);
    }

    public SelectMack2Dialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.select_mack2_dialog_layout, null);
        getWindow().setGravity(Gravity.CENTER);
        // The content fills the window, but the window width itself is capped further down.
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        view.findViewById(R.id.iv_closed).setOnClickListener(dismissListener);
        view.findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a select listener the tap is ignored and the dialog stays open.
                if(selectListener != null){
                    dismiss();
                    selectListener.selectListener(0);
                }
            }
        });
        view.findViewById(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectListener != null){
                    dismiss();
                    selectListener.selectListener(1);
                }
            }
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The window width is the smaller of the dialog_width dimension and five-sixths of the
        // screen width. For example, a 1200 px screen yields 1000 unless the dimension is smaller.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        int width2 = (int) (displayMetrics.widthPixels * 5.0 / 6);
        lp.width = width2 > width ? width : width2;
        getWindow().setAttributes(lp);
    }

    /**
     * Fires after any close, whether from the close icon or a row tap.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mdismissListener != null) {
            mdismissListener.dismissListener();
        }
    }

    public interface DismissListener {
        void dismissListener();
    }
    /**
     * number is 0 for the top row and 1 for the bottom row.
     */
    public interface SelectListener {
        void selectListener(int number);
    }

    public void setDismissKListener(DismissListener dismissKListener) {
        this.mdismissListener = dismissKListener;
    }
    /**
     * Passing null makes both rows ignore taps again.
     */
    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

}
