/*
 * Binds ManualInputActivity: it looks up etIsbn and puts click listeners on the back and complete
 * views. Both listeners forward to onViewClicked, which branches on the view id. The two views are
 * kept in fields so unbind can remove their listeners and drop the references to the activity.
 */
package com.belbedor.read.ui.scan;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;

public class ManualInputActivity_ViewBinding implements Unbinder {
  private ManualInputActivity target;

  /**
   * Kept only so unbind can detach the back view's listener.
   */
  private View view7f0900a6;

  private View view7f090031;

  @UiThread
  public ManualInputActivity_ViewBinding(ManualInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualInputActivity_ViewBinding(final ManualInputActivity target, View source) {
    this.target = target;

    View view;
    target.etIsbn = Utils.findRequiredViewAsType(source, R.id.et_isbn, "field 'etIsbn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0900a6 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so one tap triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view7f090031 = view;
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
    ManualInputActivity target = this.target;
    // Unbinding is allowed only once, because target is cleared next and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIsbn = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f090031.setOnClickListener(null);
    view7f090031 = null;
  }
}
