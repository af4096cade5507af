/*
 * Lists the user's e-book reading records page by page, and a long press deletes one. The first
 * load and pull-to-refresh request page 1, and load-more requests the next page. onEBookSuccess
 * merges each reply into mData and the adapter. A confirmed delete calls the presenter, and
 * onDeleteSuccess reloads from page 1.
 */
package com.belbedor.read.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.BaseListModel;
import com.belbedor.read.bean.main.BookShellInfo;
import com.belbedor.read.dialog.SelectDialog;
import com.belbedor.read.mvp.presenter.main.EBookRecordsPresenter;
import com.belbedor.read.mvp.view.main.EBookRecordsView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.search.adapter.BookAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书阅读记录：书架列表，分页，长按删除
 */
@CreatePresenter(EBookRecordsPresenter.class)
public class EBookRecordsActivity extends AbstractMvpActivity<EBookRecordsView, EBookRecordsPresenter> implements EBookRecordsView {

    private LinearLayout noData;
    private BookAdapter adapter;
    /**
     * Last page actually received, not the last one requested; it changes only in onEBookSuccess,
     * so a failed load-more asks for the same next page again.
     */
    private int page = 1;
    /**
     * Holds every loaded page; the delete dialog looks up the record by the clicked position in
     * this list.
     */
    private final List<BookShellInfo> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Reuses the borrowed-books layout; the title comes from the Intent extra "title".
        return R.layout.activity_borrow_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noData = findViewById(R.id.no_data);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rcList = findViewById(R.id.rc_list);
        adapter = new BookAdapter(this);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        adapter.setLongClickListener((book, position) -> {
            SelectDialog dialog = new SelectDialog(this);
            dialog.setDialogTitle("删除");
            dialog.setContent("确定删除这条阅读记录吗？");
            dialog.setConfirmListener(v -> {
                dialog.dismiss();
                showLoading();
                // The id is read from mData only when the user confirms, then sent as a string, so
                // id 42 becomes "42".
                getMvpPresenter().deleteRecordsBook(mData.get(position).getId() + "");
            });
            dialog.setCancelListener(v -> dialog.dismiss());
            dialog.show();
        });
        SmartRefreshLayout smartRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        refreshLayout = smartRefreshLayout;
        smartRefreshLayout.setOnRefreshListener(layout -> {
            // Resetting first means a later load-more asks for page 2, even while this refresh is
            // still in flight.
            page = 1;
            getMvpPresenter().getEBookRecords(page);
        });
        smartRefreshLayout.setOnLoadMoreListener(layout -> {
            // Asks for page + 1 without changing page: with page 2 loaded it requests 3, and page
            // becomes 3 only when that reply arrives.
            getMvpPresenter().getEBookRecords(page + 1);
        });
        // Only the first load and deletes call showLoading; refresh and load-more do not.
        showLoading();
        getMvpPresenter().getEBookRecords(page);
    }

    @Override
    public void onEBookSuccess(int page, BaseListModel<BookShellInfo> books) {
        // Takes the page number the reply belongs to, which the next load-more builds on.
        this.page = page;
        List<BookShellInfo> list = books.getDataList();
        // Page 1 replaces the whole list, so a refresh or the reload after a delete drops stale
        // rows; later pages append.
        if (page == 1) {
            mData.clear();
        }
        // A null page list adds nothing, but page and the empty view are still updated.
        if (list != null) {
            mData.addAll(list);
        }
        // The empty view follows the merged list, so an empty later page leaves earlier rows
        // showing.
        noData.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setBookData1(mData);
    }

    @Override
    public void onDeleteSuccess() {
        // Reloads from the server instead of removing the row locally, so list positions and page
        // numbering start over from the first page.
        page = 1;
        getMvpPresenter().getEBookRecords(page);
    }
}
