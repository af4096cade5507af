/*
 * Lists the user's borrowed books page by page. onCreate sets up the refresh layout and adapter,
 * then requests page 1. The presenter replies through onBorrowBookSuccess with the page it served,
 * and that page becomes the current page: page 1 replaces mData, while later pages append to it.
 * Pull-to-refresh and closing a book dialog reload page 1, and load-more asks for the next page.
 * The return action sends the book id to the presenter, and onGoBlackSuccess shows the resulting
 * message.
 */
package com.belbedor.read.ui.main;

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
import com.belbedor.read.dialog.ShowBookDialog;
import com.belbedor.read.mvp.presenter.main.BorrowBooksPresenter;
import com.belbedor.read.mvp.view.main.BorrowBooksView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.main.adapter.HomeBookAdapter;
import com.belbedor.read.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(BorrowBooksPresenter.class)
public class BorrowBooksActivity extends AbstractMvpActivity<BorrowBooksView, BorrowBooksPresenter> implements BorrowBooksView {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private HomeBookAdapter adapter;
    /**
     * The last page delivered by the presenter, or 1 after a reset. Load-more requests page + 1
     * from it.
     */
    private int page = 1;
    /**
     * Every row loaded so far. The whole list is handed to the adapter after each reply.
     */
    private List<BorrowBookBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefresh();
        tvTitle.setText(R.string.borrow_title);
        // The adapter must exist before the first request, because onBorrowBookSuccess calls
        // setDatas on it.
        initList();
        showLoading();
        getMvpPresenter().getBorrowBook(page);
    }

    private void initList() {
        adapter = new HomeBookAdapter(this);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        // A row tap opens the book dialog; the return button sends the book's id to doGoBlack.
        adapter.setClickListener(new HomeBookAdapter.ClickListener() {
            @Override
            public void OnItemClickListener(BorrowBookBean bookBean, int position) {
                showAddIBeaconDialog(bookBean);
            }

            @Override
            public void OnGoBlackClickListener(BorrowBookBean bookBean, int position) {
                getMvpPresenter().doGoBlack(bookBean.getId());
            }
        });
        rcList.setItemAnimator(new DefaultItemAnimator());
        rcList.setNestedScrollingEnabled(false);
        rcList.setFocusableInTouchMode(false);
    }

    private void initRefresh() {
        // hand the bound layout to the base activity
        super.refreshLayout = refreshLayout;
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply take the page-1 path, which clears mData before
                // adding rows.
                page = 1;
                getMvpPresenter().getBorrowBook(page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; page is raised only when that page arrives.
                getMvpPresenter().getBorrowBook(page + 1);
            }
        });
    }


    @Override
    public void onBorrowBookSuccess(int page, List<BorrowBookBean> list) {
        // Example: with page 2 shown, load-more asks for 3, and this reply sets page to 3 and
        // appends its rows.
        this.page = page;
        if (page == 1) {
            mData.clear();
            // An empty or null first page leaves mData cleared and shows the no-data view.
            if (list == null || list.size() == 0) {
                noData.setVisibility(View.VISIBLE);
            } else {
                mData.addAll(list);
                noData.setVisibility(View.GONE);
            }
        } else {
            // On later pages an empty non-null list appends nothing. Only a null list reaches
            // finishRefresh(false).
            if (list != null) {
                mData.addAll(list);
            } else {
                refreshLayout.finishRefresh(false);
            }
        }
        adapter.setDatas(mData);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Closing the dialog shows the loading state and reloads from page 1, so the list reflects
     * anything changed in the dialog.
     */
    public void showAddIBeaconDialog(BorrowBookBean data) {
        ShowBookDialog dialog = new ShowBookDialog(this, data);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showLoading();
                page = 1;
                getMvpPresenter().getBorrowBook(page);
            }
        });
        dialog.show();
    }

    @Override
    public void onGoBlackSuccess(String message) {
        // Shows the presenter's message in a hint dialog; its dismiss listener does not reload the
        // list.
        ToastUtils.startHintDialog(this, "还书提醒", message, R.mipmap.huanshutixing, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
    }
}
