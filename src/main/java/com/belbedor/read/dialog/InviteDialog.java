/*
 * Presents a bottom sheet of six share targets plus a title row, built from layout_invite_dialog
 * and stretched to the full screen width. Tapping the title row dismisses the dialog. One click
 * listener, passed in through setOnClickListener, is attached to all six targets. Because that
 * method uses the views looked up in the constructor, it works only on a constructed dialog.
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

public class InviteDialog extends Dialog {

    private TextView erweima;
    private TextView qq;
    private TextView qzone;
    private TextView pengyouquan;
    private TextView weixin;
    private TextView duanxin;
    private TextView titleDialog;

    /**
     * The last listener given to setOnClickListener, shared by all six share targets.
     */
    private View.OnClickListener onClickListener;
    private Context context;

    public InviteDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public InviteDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;


        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_invite_dialog, null);

        // Anchors the window to the bottom of the screen; with the full-width setting below, the
        // dialog spans the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        erweima = view.findViewById(R.id.text_sinaweibo);
        erweima.setOnClickListener(onClickListener);
        qq =view.findViewById(R.id.text_qq);
        qq.setOnClickListener(onClickListener);
        qzone =  view.findViewById(R.id.text_qzone);
        qzone.setOnClickListener(onClickListener);
        pengyouquan =  view.findViewById(R.id.text_wechat_moments);
        pengyouquan.setOnClickListener(onClickListener);
        weixin =  view.findViewById(R.id.text_wechat);
        weixin.setOnClickListener(onClickListener);
        duanxin = view.findViewById(R.id.text_short_message);
        duanxin.setOnClickListener(onClickListener);

        titleDialog = view.findViewById(R.id.text_dialog_title);
        // The title row acts as the close control: tapping it dismisses the dialog without calling
        // the share listener.
        titleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Uses the full display width in pixels rather than the capped width the other dialogs
        // use.
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);
    }

    /**
     * Replaces the handler on all six targets at once, and passing null leaves them with no click
     * handler. The listener receives the tapped view, so it can branch on that view's id.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        erweima.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        qzone.setOnClickListener(onClickListener);
        pengyouquan.setOnClickListener(onClickListener);
        weixin.setOnClickListener(onClickListener);
        duanxin.setOnClickListener(onClickListener);
    }

}
