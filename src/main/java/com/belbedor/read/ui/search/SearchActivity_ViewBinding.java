/*
 * Connects SearchActivity's four view fields to its layout and sends clicks on the back arrow, the
 * search button and the search-type row to onViewClicked. Each id is looked up as required, so a
 * missing view or a wrong type fails during binding. The three clicked views are stored so that
 * unbind can remove their listeners, and unbind may run only once.
 */
package com.belbedor.read.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private SearchActivity target;

  private View view7f0900a6;

  private View view7f0901c3;

  private View view7f0900e5;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window from its decor view, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // etSearchValue must be bound before SearchActivity.onCreate attaches its editor listener and
    // input filter to it.
    target.etSearchValue = Utils.findRequiredViewAsType(source, R.id.et_search_value, "field 'etSearchValue'", EditText.class);
    target.flMyFrame = Utils.findRequiredViewAsType(source, R.id.fl_my_frame, "field 'flMyFrame'", FrameLayout.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // These three views have no fields; they all share one handler, which tells them apart by view
    // id in SearchActivity.onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_code, "method 'onViewClicked'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Nulling target first makes a repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchValue = null;
    target.flMyFrame = null;
    target.tvSearchType = null;
    target.ivSelect = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
