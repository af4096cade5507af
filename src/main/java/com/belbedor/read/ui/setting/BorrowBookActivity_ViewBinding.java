/*
 * Binds BorrowBookActivity's view fields and its back-button click, and releases them again. The
 * constructor finds each required view in the source view, which defaults to the window's decor
 * view, casts it and stores it on the activity. The back button's view is kept in a field so its
 * listener can be removed later. unbind clears the target first, so a second call throws, and then
 * it nulls the fields and detaches the click listener.
 */
package com.belbedor.read.ui.setting;

import android.view.View;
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

public class BorrowBookActivity_ViewBinding implements Unbinder {
    private BorrowBookActivity target;

    private View view7f0900a6;

    @UiThread
    public BorrowBookActivity_ViewBinding(BorrowBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BorrowBookActivity_ViewBinding(final BorrowBookActivity target, View source) {
        this.target = target;

        View view;
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Only the view itself is needed here, with no cast, since just its click listener is set.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0900a6 = view;
        // The debouncing listener filters out rapid repeat clicks and forwards the rest to
        // onViewClicked, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BorrowBookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.noData = null;
        target.refreshLayout = null;
        target.tvTitle = null;

        // Detaching the listener removes its reference to the activity, which it holds through
        // target.
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
    }
}
