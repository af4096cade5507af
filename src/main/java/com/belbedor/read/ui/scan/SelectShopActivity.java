/*
 * Shows a paged, pull-to-refresh list of shops fetched through the presenter. A refresh asks for
 * page 1 and a load-more asks for page + 1. onShopSuccess merges each reply into mData and then
 * gives the whole list to the adapter. A first page replaces the list and toggles the empty view,
 * while later pages are appended.
 */
package com.belbedor.read.ui.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.bean.scan.ShopBean;
import com.belbedor.read.bean.setting.BorrowBookBean;
import com.belbedor.read.mvp.presenter.scan.SelectShopPresenter;
import com.belbedor.read.mvp.view.scan.SelectShopView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.ui.scan.adapter.SelectShopAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(SelectShopPresenter.class)
public class SelectShopActivity extends AbstractMvpActivity<SelectShopView, SelectShopPresenter>
    implements SelectShopView {
  @BindView(R.id.rc_list)
  RecyclerView rcList;
  @BindView(R.id.no_data)
  LinearLayout noData;
  @BindView(R.id.pull_to_refresh_layout)
  SmartRefreshLayout refreshLayout;
  /**
   * Last page that onShopSuccess reported rather than the last page requested; load-more builds
   * the next request from it.
   */
  private int page = 1;
  private List<ShopBean> mData = new ArrayList<>();
  private SelectShopAdapter adapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activty_select_shop;
  }

  @Override
  protected void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    initRefresh();
    initList();
    //  数据加载
    showLoading();
    // initRefresh and initList run before this first fetch, so the adapter and refresh layout
    // exist when onShopSuccess uses them.
    getMvpPresenter().getSelectShopList(page);
  }

  private void initList() {
    adapter = new SelectShopAdapter(this);
    rcList.setLayoutManager(new LinearLayoutManager(this));
    rcList.setAdapter(adapter);
    adapter.setClickListener(
        new SelectShopAdapter.ClickListener() {
          // Item taps do nothing, since the listener body is empty.
          @Override
          public void OnItemClickListener(BorrowBookBean dataBean, int position) {}
        });
    rcList.setItemAnimator(new DefaultItemAnimator());
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(this, R.drawable.consultation_divider));
    rcList.addItemDecoration(dividerItemDecoration);
  }

  private void initRefresh() {
    // Gives the base activity the same refresh layout through its own refreshLayout field.
    super.refreshLayout = this.refreshLayout;
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
            page = 1;
            getMvpPresenter().getSelectShopList(page);
          }
        });
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            // page is not advanced here; it changes only when onShopSuccess reports the page that
            // arrived.
            getMvpPresenter().getSelectShopList(page + 1);
          }
        });
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onShopSuccess(int page, List<ShopBean> data) {
    // Example: when page 2 arrives, page becomes 2 and the next load-more asks for 3. A reply for
    // page 1 clears mData and shows the empty view if no shops came back.
    this.page = page;
    if (page == 1) {
      mData.clear();
      if (data == null || data.size() == 0) {
        noData.setVisibility(View.VISIBLE);
      } else {
        mData.addAll(data);
        noData.setVisibility(View.GONE);
      }
    } else {
      // A null later page adds nothing and reports a failed refresh to the layout.
      if (data != null) mData.addAll(data);
      else refreshLayout.finishRefresh(false);
    }
    // The adapter always receives the full accumulated list, not just the newest page.
    adapter.setBookData(mData);
  }
}
