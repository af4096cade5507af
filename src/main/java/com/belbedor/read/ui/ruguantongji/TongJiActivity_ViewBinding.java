/*
 * Wires TongJiActivity's view fields to views found by id in a source view, by default the
 * window's decor view, and nulls them again in unbind. findRequiredViewAsType throws when an id is
 * missing or has the wrong view type, so the layout must contain all five ids.
 */
package com.belbedor.read.ui.ruguantongji;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.github.mikephil.charting.charts.BarChart;

public class TongJiActivity_ViewBinding implements Unbinder {
  private TongJiActivity target;

  @UiThread
  public TongJiActivity_ViewBinding(TongJiActivity target) {
    // Uses the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongJiActivity_ViewBinding(TongJiActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.year_all_num_tv = Utils.findRequiredViewAsType(source, R.id.year_all_num_tv, "field 'year_all_num_tv'", TextView.class);
    target.today_in_num_tv = Utils.findRequiredViewAsType(source, R.id.today_in_num_tv, "field 'today_in_num_tv'", TextView.class);
    target.today_out_num_tv = Utils.findRequiredViewAsType(source, R.id.today_out_num_tv, "field 'today_out_num_tv'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.statistics_bar, "field 'mBarChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TongJiActivity target = this.target;
    // Unbinding is allowed only once, because target is cleared below and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.year_all_num_tv = null;
    target.today_in_num_tv = null;
    target.today_out_num_tv = null;
    target.mBarChart = null;
  }
}
