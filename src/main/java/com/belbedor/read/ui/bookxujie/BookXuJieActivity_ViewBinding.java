/*
 * Finds the three views that the activity marks with BindView inside a root view, assigns them to
 * its fields, and nulls them again on unbind.
 */
package com.belbedor.read.ui.bookxujie;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookXuJieActivity_ViewBinding implements Unbinder {
  private BookXuJieActivity target;

  @UiThread
  public BookXuJieActivity_ViewBinding(BookXuJieActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookXuJieActivity_ViewBinding(BookXuJieActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // quoted field in the error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookXuJieActivity target = this.target;
    // Unbinding works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
