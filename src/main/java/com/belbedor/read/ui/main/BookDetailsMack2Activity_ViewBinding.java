/*
 * Connects BookDetailsMack2Activity's fields to its views. The constructor looks up each required
 * id in source, casts the view to the field's type, assigns it into the activity, and wires the
 * back button to onViewClicked. unbind reverses all of this once. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.belbedor.read.ui.main;

import android.view.View;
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
import com.belbedor.read.widget.FontTextView;
import com.belbedor.read.widget.ShowMoreTextView;

public class BookDetailsMack2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. Null means the bindings are gone, which makes a
   * second unbind throw.
   */
  private BookDetailsMack2Activity target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View ivBackView;

  @UiThread
  public BookDetailsMack2Activity_ViewBinding(BookDetailsMack2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsMack2Activity_ViewBinding(final BookDetailsMack2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error that Butter Knife raises when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", FontTextView.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tvPress'", FontTextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", FontTextView.class);
    target.tvIsbn = Utils.findRequiredViewAsType(source, R.id.tv_isbn, "field 'tvIsbn'", FontTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", ShowMoreTextView.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
    target.tvBarNumber = Utils.findRequiredViewAsType(source, R.id.tv_bar_number, "field 'tvBarNumber'", FontTextView.class);
    target.llPublishDate = Utils.findRequiredViewAsType(source, R.id.ll_publish_date, "field 'llPublishDate'", LinearLayout.class);
    target.tvSearchCode = Utils.findRequiredViewAsType(source, R.id.tv_search_code, "field 'tvSearchCode'", FontTextView.class);
    target.llSearchCode = Utils.findRequiredViewAsType(source, R.id.ll_search_code, "field 'llSearchCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailsMack2Activity target = this.target;
    // Guards against a double unbind: the first call nulls target, so the second reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBookIcon = null;
    target.tvBookName = null;
    target.tvAuth = null;
    target.tvPress = null;
    target.tvPublishDate = null;
    target.tvIsbn = null;
    target.rvList = null;
    target.tvContext = null;
    target.tvNoList = null;
    target.tvBarNumber = null;
    target.llPublishDate = null;
    target.tvSearchCode = null;
    target.llSearchCode = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
