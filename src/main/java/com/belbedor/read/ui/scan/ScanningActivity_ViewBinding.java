/*
 * Binds the scanning screen's views. It finds the scanner view and the manual-input row by id,
 * stores them in the activity's fields, and attaches debounced click listeners to that row and the
 * back button, both of which forward to onViewClicked. unbind removes the listeners and clears the
 * fields and references.
 */
package com.belbedor.read.ui.scan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ansercygnoide.read.ansercygnoide.R;

public class ScanningActivity_ViewBinding implements Unbinder {
  private ScanningActivity target;

  private View view7f0900dc;

  private View view7f0900a6;

  @UiThread
  public ScanningActivity_ViewBinding(ScanningActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanningActivity_ViewBinding(final ScanningActivity target, View source) {
    this.target = target;

    View view;
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.ll_manual_input, "field 'llManualInput' and method 'onViewClicked'");
    target.llManualInput = Utils.castView(view, R.id.ll_manual_input, "field 'llManualInput'", LinearLayout.class);
    // The view is kept here so unbind can later remove its click listener.
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900a6 = view;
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
    ScanningActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.llManualInput = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
