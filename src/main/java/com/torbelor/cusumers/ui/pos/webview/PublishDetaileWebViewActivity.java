/*
 * Web page that keeps the base loading from "paramValue" and only replaces the title.
 */
package com.torbelor.cusumers.ui.pos.webview;

/**
 * 打开发布详情中图片所带的链接("paramValue")
 */
public class PublishDetaileWebViewActivity extends WebViewActivity {

    @Override
    public void initTitle() {
        setTitleMiddle("详情");
        setDefaultBack();
        setTitleRight("");
    }
}
