/*
 * Hosts an in-app browser page: it reads a URL and an optional title from the launching intent,
 * configures the web view, and loads the page 200 ms later if the device reports an available
 * network. When started from the book details screen, it first passes that book's fields to the
 * presenter to be added to the shelf. Nested client classes drive the progress bar, the title
 * text, the web view's and close button's visibility, full-screen custom views with orientation
 * switching, dial links and downloads. The isOnPause flag links the reflective pause and resume
 * calls, and both the back key and the back button walk the web history before finishing.
 */
package com.belbedor.read.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ansercygnoide.read.ansercygnoide.R;
import com.belbedor.read.application.MainApplication;
import com.belbedor.read.bean.search.SearchBookBean;
import com.belbedor.read.mvp.presenter.main.WebBackPresenter;
import com.belbedor.read.mvp.view.main.WebBackView;
import com.belbedor.read.mvpbase.factory.CreatePresenter;
import com.belbedor.read.mvpbase.view.AbstractMvpActivity;
import com.belbedor.read.utils.StatusBarUtils;
import com.belbedor.read.widget.MyWebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@CreatePresenter(WebBackPresenter.class)
public class WebBackActivity extends AbstractMvpActivity<WebBackView, WebBackPresenter> implements WebBackView, View.OnClickListener {

    private LinearLayout mLinearLayoutBack;
    private TextView    mTextViewTitle;
    private ProgressBar mProgressBarBrowserProgress;
    private TextView    mTextViewClose;
    private MyWebView mWebViewBrowser;

    /**
     * When non-empty, this intent title always wins over titles reported by loaded pages in
     * onReceivedTitle.
     */
    private String webTitle;
    private String webUrl;
    private String webDesc;
    private String webImgUrl;
    private int    type;
    /**
     * Set only after the web view's onPause was invoked without error, so onResume resumes only a
     * web view that was actually paused.
     */
    boolean isOnPause;

    @BindView(R.id.layout_main)
    FrameLayout mFrameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorMain);
        // initView must run first, because it finds mWebViewBrowser, which setContent and loadUrl
        // use; the book is handed to the presenter before the page load is requested.
        initView();
        setEBook();
        setContent();
    }

    //如果从书上获取数据
    private void setEBook(){
        String from = getIntent().getStringExtra("fromActivity");
        // The null and empty checks are already covered by equals, which is false for null; only
        // this exact extra value enters the branch.
        if (from!= null && !from.isEmpty() && "BookDetailsActivity".equals(from)){
            // If the "bookInfo" extra is absent, bookBean is null and the first getter throws a
            // NullPointerException.
            SearchBookBean bookBean = (SearchBookBean) getIntent().getSerializableExtra("bookInfo");

            String name = bookBean.getName();
            String author = bookBean.getAuthor();
            String search_code = bookBean.getSearch_CODE();
            String isbn = bookBean.getIsbn();
            String publisher = bookBean.getPublisher();
            String publish_date = bookBean.getPublish_DATE();
            String doc_number = bookBean.getDoc_NUMBER();

            // The argument order differs from the getter order above: the publish date comes
            // before the doc number, and the publisher is passed last.
            getMvpPresenter().addBookToShell(name,author, search_code,isbn, publish_date, doc_number, publisher);

            getIntent().getStringExtra("url");
        }
    }

    /**
     * Sets the cookie and reads it back for the same URL. It returns true only when the manager
     * then reports a non-empty cookie string, so a value the manager drops gives false.
     */
    public boolean syncCookie(String url,String cookieValue) {
            // Before Lollipop, the sync manager instance is created before the cookie manager is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {CookieSyncManager.createInstance(this);}
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, cookieValue);
            String newCookie = cookieManager.getCookie(url);
            return TextUtils.isEmpty(newCookie) ? false : true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("123456",System.currentTimeMillis()+"");
    }

    @Override
    protected void onStop() {
        // Stops any page still loading before the activity is no longer visible.
        mWebViewBrowser.stopLoading();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the web view's public onResume by name through reflection. If the call throws, the
        // exception is printed and isOnPause stays true, so the next resume tries again.
        try { if (isOnPause) {if (mWebViewBrowser != null) {mWebViewBrowser.getClass().getMethod("onResume").invoke(mWebViewBrowser, (Object[])null);}isOnPause = false;}
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back, which pairs
        // with the forced orientations in WebChromeClientRealize; other orientation values change
        // nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls onPause through reflection and marks the pause only when the call succeeds; any
        // exception is printed and swallowed.
        try {if (mWebViewBrowser != null) {mWebViewBrowser.getClass().getMethod("onPause").invoke(mWebViewBrowser, (Object[])null);isOnPause = true;}
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the web history while there is any, and otherwise falls
        // through to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebViewBrowser.canGoBack()) {
            mWebViewBrowser.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebViewBrowser != null) {
            // Clearing with true also removes the disk cache. The view is then hidden, its
            // children are removed and it is destroyed, so it must not be used after this.
            mWebViewBrowser.clearCache(true);
            mWebViewBrowser.clearHistory();
            mWebViewBrowser.setVisibility(View.GONE);
            mWebViewBrowser.removeAllViews();
            mWebViewBrowser.destroy();
        }
        isOnPause = false;
    }

    private void initView() {
        mLinearLayoutBack = findViewById(R.id.layout_back);
        mLinearLayoutBack.setOnClickListener(this);
        mTextViewTitle = findViewById(R.id.text_title);
        mProgressBarBrowserProgress = findViewById(R.id.progressbar_web_browser_progress);
        mWebViewBrowser = findViewById(R.id.webview_browser);
        mTextViewClose = findViewById(R.id.textview_close);
        mTextViewClose.setOnClickListener(this);

        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebViewBrowser.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置缩放大小
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // The wide viewport, together with overview mode below, lays pages out to the screen
        // width, and a text zoom of 100 keeps font size independent of system scaling.
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        // Uses a cached copy whenever one exists, even if expired, and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置缓存模式
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2 = mixed content compatibility mode
            webSettings.setMixedContentMode(2);
        }
        webSettings.setAppCachePath(Constants.WEB_BROWSER_CACHE_HTML);//设置webview缓存的路径
        // Appends a suffix to the default user agent: for a user id of 42 the agent ends in
        // ";shuwo/user42", and with no current user it ends in ";shuwo/user".
        String ua = webSettings.getUserAgentString();
        if (MainApplication.getInstance().getCurrentUser()!=null){
            webSettings.setUserAgentString(ua+";shuwo/user"+ MainApplication.getInstance().getCurrentUser().getUserId());
        }else{
            webSettings.setUserAgentString(ua+";shuwo/user");
        }

        // Page scripts reach the AndroidClass methods through a global object named "newsAndroid".
        mWebViewBrowser.addJavascriptInterface(new AndroidClass(), "newsAndroid");// 与js交互
        mWebViewBrowser.setWebViewClient(new WebViewClientRealize());
        mWebViewBrowser.setWebChromeClient(new WebChromeClientRealize());
        mWebViewBrowser.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private void setContent()  {
        Intent intent = getIntent();
        intent.getAction();
        String url = intent.getStringExtra("url");
        webTitle = intent.getStringExtra("title");
        // Defaults to 0 when the extra is absent.
        type = intent.getIntExtra("type", 0);

        // A missing or empty URL closes the activity at once, so nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webUrl = url;

        if (url != null) {
            url.indexOf("library/banner/preview.html");
        }
        loadUrl(url);
    }

    private void loadUrl(final String url) {
        // The load is posted 200 ms later on a Handler bound to the calling thread's looper; with
        // no available network, the error path runs instead.
        if (mWebViewBrowser != null) {
            boolean internet = hasInternet();
            if (internet) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebViewBrowser.loadUrl(url);
                    }
                }, 200);
            } else {
                loadPageError(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back layout steps back through history or finishes when there is none, while the
        // close text always finishes.
        switch (v.getId()) {
            case R.id.layout_back:
                if (mWebViewBrowser.canGoBack()) {
                    mWebViewBrowser.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.textview_close:
                finish();
                break;
        }
    }

    private boolean hasInternet() {
        // The result is true only when there is an active network and it reports itself available;
        // with no active network it stays false.
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            result = info.isAvailable();
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity with RESULT_OK, whatever its request code, clears history and
        // cache and reloads the current page.
        if (resultCode == RESULT_OK) {
            if (mWebViewBrowser != null) {
                mWebViewBrowser.clearHistory();
                mWebViewBrowser.clearCache(true);
                mWebViewBrowser.reload();
            }
        }
    }

    private void loadPageError(boolean internet_error) {
    }

    /**
     * On API 17 and above, only methods annotated with JavascriptInterface are callable from page
     * script. getInfo returns a fixed string.
     */
    class AndroidClass {
        @JavascriptInterface // sdk>=17 with　"@JavascriptInterface"，sdk<17 without
        public void showAndroid() {
        }
        @JavascriptInterface
        public void leaveMessage(String message, String phone) {
        }
        @JavascriptInterface
        public String getInfo() {
            return "获取手机内的信息！！";
        }
    }

    private class WebChromeClientRealize extends WebChromeClient {

        /**
         * Holds the full-screen view supplied by the page; null means none is showing.
         */
        private View                                                 mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is capped at 100. From 95 upward, the web view hidden by onPageStarted or
            // shouldOverrideUrlLoading is shown again, so a value of 97 sets the bar to 97 and
            // shows the page.
            mProgressBarBrowserProgress.setProgress(newProgress <= 100 ? newProgress : 100);
            if (newProgress >= 95) {
                mWebViewBrowser.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // If a custom view is already showing, the new request is refused by telling its
            // callback that it is hidden.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // The custom view goes into the root frame layout in place of the hidden web view, and
            // the screen is forced to landscape.
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = customViewCallback;
            mWebViewBrowser.setVisibility(View.GONE);
            WebBackActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            // The web view is made visible even when no custom view is showing. The callback is
            // notified and the reference is cleared before forcing portrait, so a later show
            // request is accepted.
            mWebViewBrowser.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            WebBackActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title is used only when no intent title was given; an empty page title
            // leaves the loading text set by onPageStarted.
            if (!TextUtils.isEmpty(webTitle)) {
                mTextViewTitle.setText(webTitle);
                return;
            }
            if (title != null && !title.isEmpty()) {
                mTextViewTitle.setText(title);
            }
        }
    }


    /**
     *  Custom webView client class
     */
    private class WebViewClientRealize extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reshows the page if progress never reached 95. Once history can go back, the close
            // button appears, and nothing here hides it again.
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }
            mProgressBarBrowserProgress.setVisibility(View.GONE);
            if (view.canGoBack()) {
                mTextViewClose.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load restarts the bar at 2, hides the page until progress or finish reveals
            // it, and shows a loading placeholder title.
            mProgressBarBrowserProgress.setVisibility(View.VISIBLE);
            mProgressBarBrowserProgress.setProgress(2);
            view.setVisibility(View.GONE);
            mTextViewTitle.setText("加载中...");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Dial links open the dialer in a new task. Both the success path and the failure path
            // return true, so the web view never tries to load a "tel:" URL itself.
            if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else {
                // Any other URL is hidden while loading, and returning false lets the web view
                // load it in place.
                view.setVisibility(View.GONE);
                super.shouldOverrideUrlLoading(view, url);
                return false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On error, loading stops, the title shows an error label, and the failing URL, code
            // and description are logged.
            view.stopLoading();
            loadPageError(true);
            mTextViewTitle.setText("错误");
            Log.e("load_page_error:", failingUrl + "----error_code: " + errorCode + "--description:" + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Each download is handed to whatever app handles viewing the URL; if none does,
            // startActivity throws ActivityNotFoundException.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
