/*
 * A TextView that adds only the two-argument constructor used when inflating from XML.
 */
package com.belbedor.read.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 书籍详情里的字段文字
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
