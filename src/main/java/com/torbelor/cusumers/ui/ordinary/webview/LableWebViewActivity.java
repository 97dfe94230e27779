package com.torbelor.cusumers.ui.ordinary.webview;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

/**
 * 标签的应用场景("02")或案例列表("03")链接页
 */
public class LableWebViewActivity extends BaseLoginTitleActivity {
    WebView mWebView;
    String labelFileType;
    String labelFileLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelFileType = getIntent().getStringExtra("labelFileType");
        labelFileLink = getIntent().getStringExtra("labelFileLink");
        mWebView = new WebView(this);
        setContentView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(labelFileLink);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        if ("02".equals(labelFileType)) {
            setTitleMiddle(getString(R.string.scenarios));
        } else if ("03".equals(labelFileType)) {
            setTitleMiddle(getString(R.string.caselist));
        } else {
            setTitleMiddle("详情");
        }
        setDefaultBack();
        setTitleRight("");
    }
}
