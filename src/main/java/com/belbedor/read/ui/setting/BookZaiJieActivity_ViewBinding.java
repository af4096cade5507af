/*
 * Connects BookZaiJieActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the search root.
 * The two-argument one looks up each id, casts it to the field's type and assigns it. unbind drops
 * the target first, so a second call throws IllegalStateException, and then it nulls every bound
 * field.
 */
package com.belbedor.read.ui.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookZaiJieActivity_ViewBinding implements Unbinder {
    private BookZaiJieActivity target;

    @UiThread
    public BookZaiJieActivity_ViewBinding(BookZaiJieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookZaiJieActivity_ViewBinding(BookZaiJieActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source, and the quoted field
        // name is used in its error message.
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'iv_back'",ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookZaiJieActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.noData = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.iv_back = null;
    }
}
