/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. It gives every clickable row a
 * DebouncingOnClickListener that forwards to target.onViewClicked. It also keeps its own reference
 * to every view that got a listener, so unbind can remove those listeners and null the fragment's
 * fields. A missing id or a view of the wrong type makes a lookup throw while the constructor
 * runs.
 */
package com.belbedor.read.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind nulls it, which is how a second unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Each of these views is kept only so unbind can take its listener off again.
   */
  private View llModifyPassView;
  private View llCheckUpdateView;
  private View btnExitLogonView;
  private View tvNoLoginView;
  /**
   * Rows from here on have no field in the fragment and exist only as listener holders.
   */
  private View llEbookRecordsView;
  private View llBorrowBooksView;
  private View llBorrowHistoryView;
  private View llSettingView;
  private View rlMyView;
  private View llProtectionView;
  /**
   * The layout root itself, which also gets a listener.
   */
  private View viewSource;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // The description string goes into the exception message if the id is absent or the view is
    // not an ImageView.
    target.ivMyPic = Utils.findRequiredViewAsType(source, R.id.iv_my_pic, "field 'ivMyPic'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyCardNum = Utils.findRequiredViewAsType(source, R.id.tv_my_card_num, "field 'tvMyCardNum'", TextView.class);
    target.tvLib = Utils.findRequiredViewAsType(source, R.id.tv_lib, "field 'tvLib'", TextView.class);
    target.tvBorrowSize = Utils.findRequiredViewAsType(source, R.id.tv_borrow_size, "field 'tvBorrowSize'", TextView.class);
    target.tvHistorySize = Utils.findRequiredViewAsType(source, R.id.tv_history_size, "field 'tvHistorySize'", TextView.class);
    // One lookup serves both the field and the listener, and the local view is reused for each
    // later row.
    View view = Utils.findRequiredView(source, R.id.ll_modify_pass, "field 'llModifyPass' and method 'onViewClicked'");
    target.llModifyPass = Utils.castView(view, R.id.ll_modify_pass, "field 'llModifyPass'", LinearLayout.class);
    llModifyPassView = view;
    // Taps are forwarded to onViewClicked(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onViewClicked'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_logon, "field 'btnExitLogon' and method 'onViewClicked'");
    target.btnExitLogon = Utils.castView(view, R.id.btn_exit_logon, "field 'btnExitLogon'", LinearLayout.class);
    btnExitLogonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, so no cast is needed.
    target.vFenGe = Utils.findRequiredView(source, R.id.v_fen_ge, "field 'vFenGe'");
    view = Utils.findRequiredView(source, R.id.tv_no_login, "field 'tvNoLogin' and method 'onViewClicked'");
    target.tvNoLogin = Utils.castView(view, R.id.tv_no_login, "field 'tvNoLogin'", Button.class);
    tvNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only to attach the listener, since the fragment has no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_ebook_records, "method 'onViewClicked'");
    llEbookRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borrow_books, "method 'onViewClicked'");
    llBorrowBooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_borrow_history, "method 'onViewClicked'");
    llBorrowHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "method 'onViewClicked'");
    rlMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protection, "method 'onViewClicked'");
    llProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewSource = source;
    // The root forwards to the no-argument onViewClicked, not the id switch.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Must run once only: target is nulled first, so a second call fails the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the fragment captured in the local variable, since this.target is
    // already null.
    target.ivMyPic = null;
    target.tvMyName = null;
    target.tvMyCardNum = null;
    target.tvLib = null;
    target.tvBorrowSize = null;
    target.tvHistorySize = null;
    target.llModifyPass = null;
    target.llCheckUpdate = null;
    target.btnExitLogon = null;
    target.vFenGe = null;
    target.tvNoLogin = null;

    // Removing each listener drops the anonymous class that holds the final target reference.
    llModifyPassView.setOnClickListener(null);
    llModifyPassView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    btnExitLogonView.setOnClickListener(null);
    btnExitLogonView = null;
    tvNoLoginView.setOnClickListener(null);
    tvNoLoginView = null;
    llEbookRecordsView.setOnClickListener(null);
    llEbookRecordsView = null;
    llBorrowBooksView.setOnClickListener(null);
    llBorrowBooksView = null;
    llBorrowHistoryView.setOnClickListener(null);
    llBorrowHistoryView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    rlMyView.setOnClickListener(null);
    rlMyView = null;
    llProtectionView.setOnClickListener(null);
    llProtectionView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
