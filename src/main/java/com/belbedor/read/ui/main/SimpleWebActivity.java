/*
 * Shows a web page under a title bar. The title and url come from the intent extras "title" and
 * "url", and the back icon finishes the screen.
 */
package com.belbedor.read.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ansercygnoide.read.ansercygnoide.R;

/**
 * 简单网页：显示标题和url页面（隐私政策）
 */
public class SimpleWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Without a WebViewClient, the WebView hands link navigation to another app; with one,
        // links open inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
