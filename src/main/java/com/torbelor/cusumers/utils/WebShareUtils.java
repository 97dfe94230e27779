/*
 * Keeps all ShareUtils behaviour except getWbApi, which returns WebViewActivity's static mWBAPI as
 * it stands at call time.
 */
package com.torbelor.cusumers.utils;

import android.app.Activity;

import com.sina.weibo.sdk.openapi.IWBAPI;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

/**
 * 网页详情页的分享，微博走 WebViewActivity 注册的 mWBAPI
 */
public class WebShareUtils extends ShareUtils {

    public WebShareUtils(Activity activity) {
        super(activity);
    }

    @Override
    protected IWBAPI getWbApi() {
        return WebViewActivity.mWBAPI;
    }
}
