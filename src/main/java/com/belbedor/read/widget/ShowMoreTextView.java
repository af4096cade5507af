/*
 * Limits the text to COLLAPSED_LINES until it is tapped; each tap flips the expanded flag and the
 * line limit.
 */
package com.belbedor.read.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 内容简介：收起时显示前几行，点击展开全文，再点击收起
 */
public class ShowMoreTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    /**
     * Held only in the view, so a recreated view starts collapsed again.
     */
    private boolean expanded = false;

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            // Integer.MAX_VALUE removes the line limit.
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
