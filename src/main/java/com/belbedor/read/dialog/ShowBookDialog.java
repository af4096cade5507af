/*
 * Shows a bottom sheet for borrowing one book. It fills in the book details and the current user's
 * card, then requests a barcode payload and a verification code through HomeModel. A rotating
 * loader covers the barcode area while the payload is fetched and encoded into a bitmap on an
 * AsyncTask. On either failure the loader stops and is marked selected, and tapping it retries. A
 * successful code fetch starts a thread that posts countdown messages to the handler, which
 * disables the send-code label during the count. The tag and countdown fields carry this countdown
 * state between fetches.
 */
package com.belbedor.read.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.mvp.model.main.home.HomeModel;
import com.belbedor.read.network.response.ResponseTransformer;
import com.belbedor.read.network.schedulers.SchedulerProvider;
import com.belbedor.read.utils.DensityUtil;
import com.belbedor.read.utils.ImageLoaderUtils;
import com.belbedor.read.utils.MyUtils;
import com.belbedor.read.zxing.QRCodeEncoder;

import io.reactivex.disposables.CompositeDisposable;

import java.text.DecimalFormat;

public class ShowBookDialog extends Dialog {


    /**
     * False until the first startTime run finishes. While it is true, the next startTime runs the
     * full countdown.
     */
    private boolean tag = false;

    /**
     * Seconds left in the countdown. It is reset to 15 at the end of every startTime run.
     */
    private int countdown = 15;
    private ImageView ivDismiss;

    private TextView tvBookName, tvAuth, tvPress, tvPublishDate, tvIsbn, tvCardNum, tvPhone, tvBarNumber, tvVerificationCode, tvSendCode;

    private Button btnConfirm, btnReset;
    private ImageView mEnglishIv;
    private LinearLayout llLoad;
    private ImageView ivLoad;
    private ImageView ivBookIcon;

    public ShowBookDialog(Context context, BorrowBookBean book) {
        super(context, R.style.MyDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_show_book, null);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ivBookIcon = (ImageView) view.findViewById(R.id.iv_book_icon);
        mEnglishIv = view.findViewById(R.id.mEnglishIv);
        ivLoad = view.findViewById(R.id.iv_load);
        llLoad = view.findViewById(R.id.ll_load);
        tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
        tvAuth = (TextView) view.findViewById(R.id.tv_auth);
        tvPress = (TextView) view.findViewById(R.id.tv_press);
        tvPublishDate = (TextView) view.findViewById(R.id.tv_publish_date);
        tvIsbn = (TextView) view.findViewById(R.id.tv_isbn);
        tvCardNum = (TextView) view.findViewById(R.id.tv_card_num);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvBarNumber = view.findViewById(R.id.tv_bar_number);
        tvVerificationCode = view.findViewById(R.id.tv_verification_code);
        tvSendCode = view.findViewById(R.id.tv_send_code);
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label requests a new code, and that restarts the countdown thread.
                getVerificationCode(book.getId());
            }
        });
        getQRCodeInfo(book.getBar_NUMBER());
        getVerificationCode(book.getId());
        startAnimation(ivLoad);
        tvBookName.getPaint().setFakeBoldText(true);
        // Assumes the application has a current user; its card number falls back to an empty
        // string.
        String cardid = MainApplication.getInstance().getCurrentUser().getCardNumber();
        tvCardNum.setText("卡号：" + (TextUtils.isEmpty(cardid) ? "" : cardid));
        tvPhone.setText("姓名：" + MainApplication.getInstance().getCurrentUser().getCardUserName());
        tvBookName.setText(book.getName());
        BorrowBookBean.HongYanBooks hongYanBooks = book.getHongYanBooks();

        // Loads the ISBN-based cover first; a non-empty cover URL from hongYanBooks replaces it
        // below.
        ImageLoaderUtils.displayBook(context, ivBookIcon, String.format(NetWorkApi.BOOK_ICON_HOST, book.getIsbn()));
        String price = "";
        if (hongYanBooks != null) {
            if (hongYanBooks.getPrice() != null) {
                // The "#.00" pattern always shows two decimals, so "12.5" becomes "12.50" and
                // "0.5" becomes ".50". The price string must parse as a double, or Double.valueOf
                // throws NumberFormatException.
                DecimalFormat df = new DecimalFormat("#.00");
                price = df.format(Double.valueOf(hongYanBooks.getPrice()));
            }
            if (!MyUtils.isEmpty(hongYanBooks.getCoverUrl())) {
                ImageLoaderUtils.displayBook(context, ivBookIcon, hongYanBooks.getCoverUrl());
            }
            // When hongYanBooks has no price, this writes the symbol followed by an empty string.
            tvAuth.setText("￥" + price);
            // The hongYanBooks name replaces the one set from the book earlier.
            tvBookName.setText(hongYanBooks.getBookName());
            tvPress.setText(hongYanBooks.getPress());
            tvPublishDate.setText(hongYanBooks.getPublicatinDate());
        }
        // The book's own price, when present, overrides the one taken from hongYanBooks.
        if (!TextUtils.isEmpty(book.getPrice())) {
            DecimalFormat df = new DecimalFormat("#.00");
            price = df.format(Double.valueOf(book.getPrice()));
            tvAuth.setText("￥" + price);
        }
        tvIsbn.setText(book.getIsbn());
        tvBarNumber.setText(book.getBar_NUMBER());
        ivDismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        ivDismiss.setOnClickListener(dismissListener);

        // Tapping the loader restarts the spin and fetches the barcode payload again.
        ivLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimation(ivLoad);
                getQRCodeInfo(book.getBar_NUMBER());
            }
        });


        // A width of -1 is MATCH_PARENT. The height is a fixed 580 dp, and the decor padding is
        // cleared so the sheet spans the screen edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        lp.height = DensityUtil.dp2Pixels(getContext(), 580);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);

    }

    /**
     * 在后台生成条码图片并显示
     */
    private void createEnglishQRCode(final String content) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Encodes a barcode 300 dp wide and 100 dp high from the payload.
                return QRCodeEncoder.syncEncodeBarcode(content, BGAQRCodeUtil.dp2px(getContext(), 300), BGAQRCodeUtil.dp2px(getContext(), 100), 0);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed.
                if (bitmap != null) {
                    mEnglishIv.setImageBitmap(bitmap);
                    // The loading overlay is hidden only on success; on failure it stays over the
                    // barcode area, stopped and marked failed.
                    llLoad.setVisibility(View.GONE);
                } else {
                    Toast.makeText(getContext(), "生成二维码失败", Toast.LENGTH_SHORT).show();
                    ivLoad.clearAnimation();
                    ivLoad.setSelected(true);
                }
            }
        }.execute();
    }

    /**
     * Each call builds its own CompositeDisposable. On success the code is shown and startTime is
     * called; on error only a toast appears.
     */
    private void getVerificationCode(long  bookId) {
        CompositeDisposable mCompositeDisposable =new CompositeDisposable();
        mCompositeDisposable.add(new HomeModel().getVerificationCode(bookId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    tvVerificationCode.setText(s.toString());
                    startTime();
                }, th -> {
                    Toast.makeText(getContext(),"获取验证码异常",Toast.LENGTH_SHORT).show();
                }));
    }



    /**
     * Clears the failed mark on the loader first, so a retry starts from the normal state.
     */
    public void getQRCodeInfo(String id) {
        ivLoad.setSelected(false);
        CompositeDisposable mCompositeDisposable =new CompositeDisposable();
        mCompositeDisposable.add(new HomeModel().getQRCodeInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> {
                    //生成二维码
                    createEnglishQRCode(s.toString());
                }, throwable -> {
                    // The fetch failed: stop the spin and mark the loader failed so it can be
                    // tapped to retry.
                    Toast.makeText(getContext(), "二维码获取失败", Toast.LENGTH_SHORT).show();
                    ivLoad.clearAnimation();
                    ivLoad.setSelected(true);
                }));
    }


    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };


    public interface ConfirmListener {
        void confirmIBeacon(String mac, String bindPassword);
    }

    /**
     * Loads rotate_anim on each call. Starting it on the view replaces any animation already
     * running there.
     */
    public void startAnimation(ImageView view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        if (animation != null) {
            view.startAnimation(animation);
        } else {
            view.setAnimation(animation);
            view.startAnimation(animation);
        }
    }


    public void test() {
        System.out.println();
    }


    /**
     * 开启线程
     */
    private void startTime() {
        // On the first call tag is false, so the loop is skipped: countdown resets to 15, tag
        // becomes true and message 2 enables the label. On later calls the loop posts "(14)" down
        // to "(0)" one second apart with the label disabled, then ends the same way.
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (tag) {
                    while (countdown > 0) {
                        countdown--;
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        message.obj = "获取验证码(" +  countdown + ")";
                        handler.sendMessage(message);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    tag = false;
                }
                countdown = 15;
                tag = true;
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = "获取验证码";
                handler.sendMessage(message);
            }
        }.start();
    }


    /**
     * A Handler built without a looper uses the looper of the thread that creates the dialog, so
     * the views are updated there rather than on the countdown thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // End of a countdown, or the first call: shows the plain text, enables the label
                // and uses the main color.
                case 2:
                    tvSendCode.setText((String) msg.obj);
                    tvSendCode.setEnabled(true);
                    tvSendCode.setTextColor(getContext().getResources().getColor(R.color.colorMain));
                    break;
                // A countdown tick: shows the seconds left, disables the label and greys it out.
                case 1:
                    tvSendCode.setText((String) msg.obj);
                    tvSendCode.setEnabled(false);
                    tvSendCode.setTextColor(getContext().getResources().getColor(R.color.text_name_color));
                    break;
            }
        }
    };
}
