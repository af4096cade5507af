/*
 * Connects BookFragment's annotated fields to the views of an inflated layout, sends clicks on
 * three filter rows to onViewClicked, and undoes all of this in unbind. The constructor finds each
 * id in source and assigns it to the fragment's package-visible field. The three clickable views
 * are kept so unbind can remove their listeners. unbind nulls the target and every field, and a
 * second call throws.
 */
package com.belbedor.read.ui.search.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class BookFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private BookFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View llLibraryView;

  private View llPublishingTimeView;

  private View llLiteratureTypeView;

  @UiThread
  public BookFragment_ViewBinding(final BookFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.tvLibrary = Utils.findRequiredViewAsType(source, R.id.tv_library, "field 'tvLibrary'", TextView.class);
    target.ivLibrary = Utils.findRequiredViewAsType(source, R.id.iv_library, "field 'ivLibrary'", ImageView.class);
    target.tvPublishingTime = Utils.findRequiredViewAsType(source, R.id.tv_publishing_time, "field 'tvPublishingTime'", TextView.class);
    target.ivPublishingTime = Utils.findRequiredViewAsType(source, R.id.iv_publishing_time, "field 'ivPublishingTime'", ImageView.class);
    target.tvLiteratureType = Utils.findRequiredViewAsType(source, R.id.tv_literature_type, "field 'tvLiteratureType'", TextView.class);
    target.ivLiteratureType = Utils.findRequiredViewAsType(source, R.id.iv_literature_type, "field 'ivLiteratureType'", ImageView.class);
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.mask = Utils.findRequiredViewAsType(source, R.id.mask, "field 'mask'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_library, "method 'onViewClicked'");
    llLibraryView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding, and
    // onViewClicked then applies its own 500 ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publishing_time, "method 'onViewClicked'");
    llPublishingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_literature_type, "method 'onViewClicked'");
    llLiteratureTypeView = view;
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
    BookFragment target = this.target;
    // Checking and clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
    target.noData = null;
    target.tvLibrary = null;
    target.ivLibrary = null;
    target.tvPublishingTime = null;
    target.ivPublishingTime = null;
    target.tvLiteratureType = null;
    target.ivLiteratureType = null;
    target.llSelect = null;
    target.mask = null;

    // Removing the listeners means the views no longer point back at the fragment.
    llLibraryView.setOnClickListener(null);
    llLibraryView = null;
    llPublishingTimeView.setOnClickListener(null);
    llPublishingTimeView = null;
    llLiteratureTypeView.setOnClickListener(null);
    llLiteratureTypeView = null;
  }
}
