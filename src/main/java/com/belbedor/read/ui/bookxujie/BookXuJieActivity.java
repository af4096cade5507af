/*
 * Shows the logged-in user's borrowed books and lets the user renew one. On creation the views are
 * bound, the adapter is built and the borrow list is posted for with the user's card number; a
 * successful reply is parsed and pushed into the adapter. A renew tap on a row passes that row's
 * barcode to http_loanBook. A reply with code 1 queues handler message 1, which reloads the list;
 * code 0 shows the server message instead. Pull-to-refresh also reloads the list.
 */
package com.belbedor.read.ui.bookxujie;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.api.NetWorkApi;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.LoanBean;
import com.belbedor.read.bean.LoanListBean;
import com.belbedor.read.utils.GsonUtils;
import com.belbedor.read.utils.OkHttpUtil;
import com.belbedor.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BookXuJieActivity extends AppCompatActivity {
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    private BookXuJieAdapter adatper;
    /**
     * Replaced rather than mutated by each successful load, then handed to the adapter, which
     * keeps the same reference.
     */
    private List<LoanBean> mData = new ArrayList<>();

    /**
     * Bound to the main looper, so the reload queued after a successful renewal runs initData on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_xu_jie);
        // Must come before initView, which dereferences the injected views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        iv_back.setOnClickListener(v -> finish());
        adatper = new BookXuJieAdapter(this);
        // The adapter starts with the empty list; real rows arrive through initData's success
        // callback.
        adatper.setData(mData);
        // Although the lambda parameter is named loanBean, the adapter passes the row's barcode
        // String, which becomes the barNumber query parameter.
        adatper.setOnLoanClickListener(loanBean -> http_loanBook(loanBean));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adatper);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            // The spinner is closed after a fixed 2000 ms delay, whether or not the request has
            // finished.
            refreshLayout.finishRefresh(2000);
        });
    }

    private void initData() {
        String cardNum = MainApplication.getInstance().getCurrentUser().getCardNumber();
        // The card number goes in the query string and the POST body is null.
        new OkHttpUtil(this).post(NetWorkApi.HOST + "hongYan/book/getBorrowList.html?cardNumber=" + cardNum, null, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String info) {
                // The whole response is parsed into LoanListBean, and its list replaces mData.
                LoanListBean loanListBean = GsonUtils.fromJson(info, LoanListBean.class);
                mData = loanListBean.getLoanBeanList();
                if (adatper != null) adatper.setData(mData);
            }

            @Override
            public void onError(String error) {
                ToastUtils.startErrorDialog(BookXuJieActivity.this, "提示：", error, () -> {

                });
            }
        });
    }

    private void http_loanBook(String barcode) {
        String cardNum = MainApplication.getInstance().getCurrentUser().getCardNumber();
        new OkHttpUtil(this).post(NetWorkApi.HOST + "hongYan/book/continueBorrow.html?cardNumber=" + cardNum + "&barNumber=" + barcode, null, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String info) throws JSONException {
                //相关结果返回
                JSONObject object = new JSONObject(info);
                // optInt returns 0 when "code" is missing or not numeric, so such a reply takes
                // the failure path; codes other than 0 and 1 show nothing.
                int code = object.optInt("code");
                String msg = object.optString("msg");
                if(code == 0){
                    ToastUtils.startErrorDialog(BookXuJieActivity.this, "提示：", msg, () -> {});

                }
                if(code == 1){
                    String data = object.optString("data");
                    // Reloads the list so the renewed dates and count appear, while the hint
                    // dialog shows the server's data text.
                    handler.sendEmptyMessage(1);
                    ToastUtils.startHintDialog(BookXuJieActivity.this, "提示：", data);

                }
            }
            @Override
            public void onError(String error) {
                ToastUtils.startErrorDialog(BookXuJieActivity.this, "提示：", error, () -> {

                });
            }
        });
    }

}
