/*
 * Shows the current user's borrowed books in a list and lets the user renew one. On creation it
 * binds the views, wires the adapter and pull-to-refresh, then loads the list by posting the
 * user's card number to the borrow-list endpoint. The parsed LoanBean list replaces mData and is
 * handed to the adapter. A renewal tap in the adapter calls http_loanBook with that row's barcode,
 * and a successful renewal sends message 1 to the main-thread handler, which reloads the list.
 * Network errors from either request are shown in an error dialog.
 */
package com.belbedor.read.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class BookZaiJieActivity extends AppCompatActivity {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private List<LoanBean> mData = new ArrayList<>();
    private BookZaiJieAdapter adatper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_book);
        // Binding must come before initView, because initView dereferences the annotated view
        // fields and they stay null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("在借图书");
        iv_back.setOnClickListener(v -> {
            finish();
        });
        // The adapter starts with the empty mData list, so the RecyclerView shows zero rows until
        // the first response arrives.
        adatper = new BookZaiJieAdapter(this);
        adatper.setData(mData);
        // The adapter reports the barcode of the tapped row, and that barcode becomes the
        // barNumber of the renewal request.
        adatper.setOnLoanClickListener(this::http_loanBook);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adatper);
        // Refresh re-requests the list and ends the refresh indicator after 2000 ms, whether or
        // not the request has finished or failed by then.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            refreshLayout.finishRefresh(2000);
        });
    }
    /**
     * The handler is bound to the main looper and handles only message 1, which reloads the borrow
     * list; the renewal callback uses it to queue a reload.
     */
    private Handler handler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                initData();
            }
        }
    };

    private void initData() {
        String user_idss = MainApplication.getInstance().getCurrentUser().getCardNumber();
        new OkHttpUtil(this).post(NetWorkApi.LIBRARY_HOST + "app/book/getBorrowList.html?cardNumber=" + user_idss, null, new OkHttpUtil.HttpCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String data) {
                LoanListBean loanListBean = GsonUtils.fromJson(data, LoanListBean.class);
                // The response list replaces mData as a new reference rather than being merged, so
                // each load fully replaces the rows shown.
                mData = loanListBean.getLoanBeanList();
                // adatper is created in initView, which onCreate calls before initData, so this
                // check only matters if a response arrives without initView having run.
                if (adatper!=null){
                    adatper.setData(mData);
                }
            }
            @Override
            public void onError(String error) {
                ToastUtils.startErrorDialog(BookZaiJieActivity.this, "提示：", error, () -> {

                });
            }
        });
    }

    //续借
    private void http_loanBook(String barNumber) {
        String cardNumber = MainApplication.getInstance().getCurrentUser().getCardNumber();
        new OkHttpUtil(this).post(NetWorkApi.LIBRARY_HOST + "app/book/continueBorrow.html?cardNumber=" + cardNumber + "&barNumber=" + barNumber, null, new OkHttpUtil.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) throws JSONException {
                // The renewal reply is read as JSON. Code 0 shows msg as an error, and code 1
                // reloads the list and shows the data field as a hint. Any other code gives the
                // user no feedback.
                JSONObject jsonObject = new JSONObject(data);
                int code = jsonObject.optInt("code");
                String msg = jsonObject.optString("msg");
                if (code==0){
                    ToastUtils.startErrorDialog(BookZaiJieActivity.this, "提示：", msg, () -> {
                    });
                }
                if (code==1){
                    String data2 = jsonObject.optString("data");
                    // The reload goes through the handler, so it runs on the main thread after
                    // this callback has returned.
                    handler.sendEmptyMessage(1);
                    ToastUtils.startHintDialog(BookZaiJieActivity.this, "提示：", data2);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.startErrorDialog(BookZaiJieActivity.this, "提示：", error, () -> {

                });
            }
        });
    }
}
