/*
 * Web page activity that opens the "labelFileLink" extra and chooses its title from the
 * "labelFileType" extra.
 */
package com.torbelor.cusumers.ui.ordinary.webview;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.webview.WebViewActivity;

/**
 * 打开标签资料的链接("labelFileLink"), 标题按labelFileType: 02 应用场景, 03 案例列表
 */
public class LableWebViewActivity extends WebViewActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("labelFileLink");
    }

    @Override
    public void initTitle() {
        String labelFileType = getIntent().getStringExtra("labelFileType");
        // Types 02 and 03 take titles from string resources; null or any other value falls back to
        // the generic "详情".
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
