/*
 * Lists books for renewal with paging, built on the MVP base activity with BorrowBookPresenter.
 * onCreate configures pull-to-refresh and load-more and reads the "title" intent extra. It then
 * shows loading and asks the presenter for page 1. Every later request passes the current page and
 * the same title. Results come back through onBorrowBookSuccess, which either replaces or extends
 * mData before handing it to the adapter. Tapping a row opens a confirmation dialog, and its
 * confirm button asks the presenter to renew that book by its bar number.
 */
package com.belbedor.read.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.dialog.SelectDialog;
import com.belbedor.read.mvp.model.setting.BorrowBookPresenter;
import com.belbedor.read.mvp.view.setting.BorrowBookView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.setting.adapter.BorrowBookAdapter;
import com.belbedor.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 续借图书界面
 */
@CreatePresenter(BorrowBookPresenter.class)
public class BorrowBookActivity extends AbstractMvpActivity<BorrowBookView, BorrowBookPresenter>
        implements BorrowBookView {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Page number of the latest request: reset to 1 on refresh and incremented on each load-more.
     */
    private int page = 1;
    private BorrowBookAdapter adapter;
    private List<BorrowBookBean> mData = new ArrayList<>();
    private String title;

    /**
     * Supplies the layout resource to the base activity, so this class does not call
     * setContentView itself.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the first request, so the refresh layout and the base class's field are
        // ready when results arrive.
        initRefresh();
        // The title is both shown in the header and sent to the presenter with every page request.
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        initList();
        showLoading();
        getMvpPresenter().getBorrowBook(page, title);
    }

    private void initList() {
        adapter = new BorrowBookAdapter(this);
        adapter.setClickListener(new BorrowBookAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(BorrowBookBean value, int position) {
                showBorrowBookDialog(value);
            }

            @Override
            public void OnGoBlackClickListener(BorrowBookBean value, int position) {

            }
        });

        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        rcList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The book name appears in the question. Confirm dismisses the dialog before the renewal
     * request, so it does not stay open while the request runs.
     */
    private void showBorrowBookDialog(BorrowBookBean data) {
        SelectDialog hintDialog = new SelectDialog(this);
        hintDialog.setDialogTitle("续借确认");
        hintDialog.setContent("确认续借《" + data.getName() + "》吗？");
        hintDialog.setDialogIconColor(R.mipmap.queren);
        hintDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
            }
        });
        hintDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintDialog.dismiss();
                getMvpPresenter().doBorrowById(data.getBar_NUMBER());
            }
        });
        hintDialog.show();
    }

    private void initRefresh() {
        // Hands the bound layout to the base class's own refreshLayout field, which this subclass
        // field otherwise hides.
        super.refreshLayout = refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1, so onBorrowBookSuccess clears mData before adding
                // the results.
                page = 1;
                getMvpPresenter().getBorrowBook(page, title);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more advances page before requesting, for example from 1 to 2, so the
                // results are appended.
                page = page + 1;
                getMvpPresenter().getBorrowBook(page, title);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * page is the page these results belong to. For page 1 the list is cleared, and the empty view
     * is shown when the result is null or empty. For later pages items are appended, so 10
     * existing rows plus 10 more gives 20. A null result on a later page calls
     * finishRefresh(false) and keeps the current rows.
     */
    @Override
    public void onBorrowBookSuccess(int page, List<BorrowBookBean> value) {
        //page == 1 下拉刷新
        //page != 1 加载更多
        if (page == 1) {
            mData.clear();
            if (value==null||value.size()==0){
                noData.setVisibility(View.VISIBLE);
            }else {
                mData.addAll(value);
                noData.setVisibility(View.GONE);
            }
        }else {
            if (value==null){
                refreshLayout.finishRefresh(false);
            }else {
                mData.addAll(value);
            }
        }
        adapter.setBookData(mData);
    }

    /**
     * Shows the presenter's message in a hint dialog; dismissing it triggers no further action.
     */
    @Override
    public void onGoBlackSuccess(String value) {
        ToastUtils.startHintDialog(this, "还书提醒", value, R.mipmap.huanshutixing, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }
}
