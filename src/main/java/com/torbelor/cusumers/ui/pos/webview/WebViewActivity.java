/*
 * Full-screen web page activity. onCreate reads the address from url(), builds the SDK WebView
 * with JavaScript and DOM storage on, and loads it. Subclasses override url() and initTitle() to
 * change the source and title. The back key walks page history before leaving, and the title's
 * left button finishes at once.
 */
package com.torbelor.cusumers.ui.pos.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

/**
 * 打开"paramValue"给出的报表页
 */
public class WebViewActivity extends BaseLoginTitleActivity {
    protected WebView mWebView;
    String paramValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url() runs before mWebView exists, so overrides must not touch the view.
        paramValue = url();
        mWebView = new WebView(this);
        setContentView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every followed link inside this view rather than opening an outside
                // browser.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(paramValue);
    }

    /** The page to open. */
    protected String url() {
        return getIntent().getStringExtra("paramValue");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; only on the first page does it reach the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("报表");
        setDefaultBack();
        setTitleRight("");
    }
}
