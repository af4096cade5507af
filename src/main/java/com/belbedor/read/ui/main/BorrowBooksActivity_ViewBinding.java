/*
 * Connects BorrowBooksActivity's list, empty view, refresh layout and title to their views, and
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.belbedor.read.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BorrowBooksActivity_ViewBinding implements Unbinder {
  private BorrowBooksActivity target;

  /**
   * The back button has no field in the activity. Its view is held here only so unbind can remove
   * the click listener.
   */
  private View ivBackView;

  @UiThread
  public BorrowBooksActivity_ViewBinding(BorrowBooksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowBooksActivity_ViewBinding(final BorrowBooksActivity target, View source) {
    this.target = target;

    View view;
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    BorrowBooksActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.noData = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    // Detaching the listener drops the listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
