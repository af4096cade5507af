/*
 * Binds the shop list screen. It finds the list, the empty-state layout and the refresh layout by
 * id and stores them in the activity, then attaches a debounced listener to the back button that
 * calls onViewClicked. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package com.belbedor.read.ui.scan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  private View view7f0900a6;

  @UiThread
  public SelectShopActivity_ViewBinding(SelectShopActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectShopActivity_ViewBinding(final SelectShopActivity target, View source) {
    this.target = target;

    View view;
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the back button's listener.
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.noData = null;
    target.refreshLayout = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
