/*
 * Connects HomeFragment to its inflated layout: the constructor looks up seven required views into
 * the fragment's fields and attaches debounced click listeners to seven more views, all forwarding
 * to onViewClicked. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind clears the fragment's fields and these listeners, and a second call throws because the
 * target is cleared first.
 */
package com.belbedor.read.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can remove the listener set on each view.
   */
  private View ivScan;
  private View ivSearch;
  private View ivShuwoIcon;
  private View rvPanoramicLibrary;
  private View tvBangzhu;
  private View ivOpenBorrow;
  private View ivCurriculumIcon;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.image_pager_menu_recyclerview = Utils.findRequiredViewAsType(source, R.id.image_pager_menu_recyclerview, "field 'image_pager_menu_recyclerview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.menuViewPager = Utils.findRequiredViewAsType(source, R.id.image_pager_menu, "field 'menuViewPager'", ViewPager.class);
    target.menuPagerIndex = Utils.findRequiredViewAsType(source, R.id.menu_pager_index, "field 'menuPagerIndex'", LinearLayout.class);
    // The quoted method name only describes the binding in the error raised when this view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    ivScan = view;
    // Every click view shares the same forwarding; the debouncing listener suppresses a rapid
    // repeat click before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shuwo_icon, "method 'onViewClicked'");
    ivShuwoIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_panoramic_library, "method 'onViewClicked'");
    rvPanoramicLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bangzhu, "method 'onViewClicked'");
    tvBangzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_borrow, "method 'onViewClicked'");
    ivOpenBorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_curriculum_icon, "method 'onViewClicked'");
    ivCurriculumIcon = view;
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
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field resets, which is what makes a repeated call hit the
    // check above.
    this.target = null;

    target.banner = null;
    target.rvList = null;
    target.image_pager_menu_recyclerview = null;
    target.noData = null;
    target.llData = null;
    target.menuViewPager = null;
    target.menuPagerIndex = null;

    // Removing each listener drops its reference to the fragment, then the stored view is
    // released.
    ivScan.setOnClickListener(null);
    ivScan = null;
    ivSearch.setOnClickListener(null);
    ivSearch = null;
    ivShuwoIcon.setOnClickListener(null);
    ivShuwoIcon = null;
    rvPanoramicLibrary.setOnClickListener(null);
    rvPanoramicLibrary = null;
    tvBangzhu.setOnClickListener(null);
    tvBangzhu = null;
    ivOpenBorrow.setOnClickListener(null);
    ivOpenBorrow = null;
    ivCurriculumIcon.setOnClickListener(null);
    ivCurriculumIcon = null;
  }
}
