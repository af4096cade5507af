/*
 * Shows a privacy-policy consent dialog: body text with a tappable link that opens the policy in
 * SimpleWebActivity, plus agree and disagree buttons. Agreeing reports the grant to MobSDK and
 * stores an "isPrivacy" preference before dismissing; disagreeing only dismisses. Each detach of
 * the window reaches the handler installed in the constructor. That handler exits the process when
 * MyUtils.isPrivacy() is false and otherwise runs the callback given to showCall. With plain
 * show() that callback stays null, so consent leads to no further action.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.ui.main.SimpleWebActivity;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.utils.SPUtils;
import com.mob.MobSDK;

public class PrivacyDialog  extends Dialog {
    /**
     * The callback passed to showCall; it stays null until then and runs only when the consent
     * check passes.
     */
    private Runnable mCall = null;
    private TextView contentText;
    private TextView titleView;
    private TextView buttonConfirm;
    private TextView buttonDisagree;
    private DismissListener mdismissListener;//dialog消失监听器

    public PrivacyDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.privacy_dialog_layout, null);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        contentText = view.findViewById(R.id.tv_value);
        titleView =  view.findViewById(R.id.tv_title);
        buttonConfirm =  view.findViewById(R.id.button_confirm);
        buttonDisagree =  view.findViewById(R.id.button_disagree);


        String strVoucher = "      亲爱的用户，我们深知个人信息对您的重要性,我们将按照法律法规的规定，保护您的个人信息及隐私安全。我们制定隐私政策并特别提示:希望您在使用鸿雁悦读及相关服务前仔细阅读并理解本用户协议与隐私政策,以便做出适当的选择。 \n       本隐私政策适用于您通过鸿雁悦读应用程序来访问和使用我们的产品和服务。\n       如果您同意,请点击下方按钮接受我们的服务。";
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(strVoucher);
        // 92..101 covers "用户协议与隐私政策" in the text above
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses the dialog's context to start SimpleWebActivity, passing the page title and
                // address as the "title" and "url" extras.
                String url = "http://app.example/yinsi.htm";
                Intent intent = new Intent(context,SimpleWebActivity.class);
                intent.putExtra("title","用户协议与隐私政策");
                intent.putExtra("url",url);
                context.startActivity(intent);
            }
        }, 92, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(style);

        // Colors the same 92..101 range as the clickable span blue, so the linked words stand out
        // from the rest of the text.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 92, 101, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it, the link
        // would not respond.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(style);


        // Copies the current window attributes and overrides only the size: full width and content
        // height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The grant call and the preference write both run before dismiss(), so both are
                // done when the detach handler performs its consent check.
                MobSDK.submitPolicyGrantResult(true, null);
                SPUtils.put(MainApplication.getInstance(), "isPrivacy", true);
                Log.e("123456",SPUtils.contains(MainApplication.getInstance(),"isPrivacy") +"");
                PrivacyDialog.this.dismiss();
            }
        });
        // Disagreeing writes nothing and only dismisses, which leaves the outcome to
        // MyUtils.isPrivacy() in the detach handler.
        buttonDisagree.setOnClickListener(v -> PrivacyDialog.this.dismiss());


        // Installed here rather than by callers; a later setDismissKListener call would replace it
        // and drop both the exit and the callback.
        setDismissKListener(() -> {
            if (!MyUtils.isPrivacy()) {
                // System.exit(0) ends the whole process with status 0, not just this screen.
                System.exit(0);
            } else {
                if (mCall != null) {
                    mCall.run();
                }
            }
        });

    }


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
    public void setDialogTitleColor(int color){//设置字体颜色
        titleView.setTextColor(color);
    }



    /** Dialog消失的接口 */
    public interface DismissListener {
        void dismissListener();
    }
    public void setDismissKListener(DismissListener mdismissListener){
        this.mdismissListener = mdismissListener;
    }

    @Override
    public void show() {
        // Tapping outside never closes this dialog. The back key can still cancel it because
        // setCancelable is not called, and a cancel also goes through the detach handler.
        setCanceledOnTouchOutside(false);
        super.show();
    }

    /**
     * Stores the callback before showing, so it is in place when the detach handler runs; a second
     * call replaces the earlier callback.
     */
    public void showCall(Runnable callback) {
        mCall = callback;
        show();
    }

}
