/*
 * Subclass of the com.tencent.smtt.sdk WebView that only forwards the XML inflation constructor.
 */
package com.belbedor.read.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页浏览用的X5 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
