package com.torbelor.cusumers.ui.ordinary.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torbelor.cusumers.ui.pos.webview.WebViewActivity;

/**
 * 打开微信支付下单返回的"url"页面, 页面跳转到weixin://时交给微信完成支付, 支付结果由PayActivity查询
 */
public class PayLableActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        showMessage("请先安装微信");
                    }
                    finish();
                    return true;
                }
                // Any other link keeps loading inside this same web view.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected String url() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void initTitle() {
        setTitleMiddle("微信支付");
        setDefaultBack();
        setTitleRight("");
    }
}
