/*
 * Connects BookDetailsActivity's view fields to the views of its layout and sends clicks on the
 * back arrow and the share icon to the activity's onViewClicked method. The two-argument
 * constructor looks up every view by id under the given root and stores it on the activity,
 * failing at once if a view is absent or of the wrong type. The two clicked views are also kept
 * here, because unbind must later detach their listeners. unbind may run at most once, and it
 * clears every field the constructor set.
 */
package com.belbedor.read.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class BookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private BookDetailsActivity target;

  /**
   * Kept only so unbind can remove the back arrow's click listener.
   */
  private View view7f0900a6;

  /**
   * Kept only so unbind can remove the share icon's click listener.
   */
  private View view7f09009b;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws instead of returning null when the id is missing, so a layout
    // without iv_back fails here rather than on first use; the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900a6 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each typed lookup also checks the found view against the given class and throws if it
    // differs, for example if tv_auth were a plain TextView rather than a FontTextView.
    target.ivBookIcon = Utils.findRequiredViewAsType(source, R.id.iv_book_icon, "field 'ivBookIcon'", ImageView.class);
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", FontTextView.class);
    target.tvPress = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tvPress'", FontTextView.class);
    target.tvSearchCode = Utils.findRequiredViewAsType(source, R.id.tv_search_code, "field 'tvSearchCode'", FontTextView.class);
    target.tvIsbn = Utils.findRequiredViewAsType(source, R.id.tv_isbn, "field 'tvIsbn'", FontTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", ShowMoreTextView.class);
    target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
    target.tvPublishDate = Utils.findRequiredViewAsType(source, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
    target.llSearchCode = Utils.findRequiredViewAsType(source, R.id.ll_search_code, "field 'llSearchCode'", LinearLayout.class);
    target.llIsbn = Utils.findRequiredViewAsType(source, R.id.ll_isbn, "field 'llIsbn'", LinearLayout.class);
    target.buttonConfirm = Utils.findRequiredViewAsType(source, R.id.button_confirm, "field 'buttonConfirm'", Button.class);
    target.rlF0 = Utils.findRequiredViewAsType(source, R.id.rl_f0, "field 'rlF0'", RelativeLayout.class);
    // The fields ending in 1 come from a second group of ids in the same layout; they are bound
    // the same way and are all required as well.
    target.ivBookIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_book_icon_1, "field 'ivBookIcon1'", ImageView.class);
    target.tvBookName1 = Utils.findRequiredViewAsType(source, R.id.tv_book_name_1, "field 'tvBookName1'", TextView.class);
    target.tvAuth1 = Utils.findRequiredViewAsType(source, R.id.tv_auth_1, "field 'tvAuth1'", FontTextView.class);
    target.tvPublishDate1 = Utils.findRequiredViewAsType(source, R.id.tv_publish_date_1, "field 'tvPublishDate1'", FontTextView.class);
    target.llPublishDate1 = Utils.findRequiredViewAsType(source, R.id.ll_publish_date_1, "field 'llPublishDate1'", LinearLayout.class);
    target.tvPress1 = Utils.findRequiredViewAsType(source, R.id.tv_press_1, "field 'tvPress1'", FontTextView.class);
    target.llPress1 = Utils.findRequiredViewAsType(source, R.id.ll_press_1, "field 'llPress1'", LinearLayout.class);
    target.tvIsbn1 = Utils.findRequiredViewAsType(source, R.id.tv_isbn_1, "field 'tvIsbn1'", FontTextView.class);
    target.llIsbn1 = Utils.findRequiredViewAsType(source, R.id.ll_isbn_1, "field 'llIsbn1'", LinearLayout.class);
    target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data_1, "field 'tvData1'", FontTextView.class);
    target.llData1 = Utils.findRequiredViewAsType(source, R.id.ll_data_1, "field 'llData1'", LinearLayout.class);
    target.llF1 = Utils.findRequiredViewAsType(source, R.id.ll_f1, "field 'llF1'", LinearLayout.class);
    // The share icon has no field on the activity; it is looked up only to attach the shared click
    // handler, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClicked'");
    view7f09009b = view;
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
    BookDetailsActivity target = this.target;
    // Clearing target before the fields makes a repeated call throw here, instead of nulling
    // fields a second time or calling methods on listener views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released even while the activity object is still
    // alive.
    target.ivBack = null;
    target.ivBookIcon = null;
    target.tvBookName = null;
    target.tvAuth = null;
    target.tvPress = null;
    target.tvSearchCode = null;
    target.tvIsbn = null;
    target.rvList = null;
    target.tvContext = null;
    target.tvNoList = null;
    target.tvPublishDate = null;
    target.llSearchCode = null;
    target.llIsbn = null;
    target.buttonConfirm = null;
    target.rlF0 = null;
    target.ivBookIcon1 = null;
    target.tvBookName1 = null;
    target.tvAuth1 = null;
    target.tvPublishDate1 = null;
    target.llPublishDate1 = null;
    target.tvPress1 = null;
    target.llPress1 = null;
    target.tvIsbn1 = null;
    target.llIsbn1 = null;
    target.tvData1 = null;
    target.llData1 = null;
    target.llF1 = null;

    // Removing the listeners means the views no longer hold anonymous listeners that refer back to
    // the activity.
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
