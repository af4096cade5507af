/*
 * Binds the view with id layout_main, found under the target's window decor view or under a given
 * root view, to the activity's mFrameLayout field, and fails if it is missing. unbind clears both
 * that field and the target reference.
 */
package com.belbedor.read.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ansercygnoide.read.ansercygnoide.R;

public class WebBackActivity_ViewBinding implements Unbinder {
    private WebBackActivity target;

    @UiThread
    public WebBackActivity_ViewBinding(WebBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebBackActivity_ViewBinding(WebBackActivity target, View source) {
        this.target = target;

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mFrameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebBackActivity target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameLayout = null;

    }
}
