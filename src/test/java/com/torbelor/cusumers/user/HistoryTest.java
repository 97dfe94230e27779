/*
 * Tests the 溯源历史 and 浏览足迹 screens reached from the 我的 tab. The trace test uses scannedTag() to
 * make this user read one bound tag, then opens it from the history list into WebViewActivity. The
 * footprint test records a browse of article N3 directly, opens the article, and calls the page's
 * script bridge through reflection to like it. It then checks that the footprint list and the
 * server both show the like.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.FootActivity;
import com.torbelor.cusumers.ui.ordinary.user.HistoryActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.FootBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.FormBody;

/** 我的 → 溯源历史 and 浏览足迹. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends Mine {

    @Test
    public void traceHistoryOpensTheTracePage() {
        login();
        // scannedTag() returns the order and the tag; index 1 is the tag.
        String tag = scannedTag()[1];
        HomeFragmentActivity home = mine();
        // The history count on 我的 is 1 after the single read done by scannedTag().
        idleUntil(() -> "1".equals(text(home, R.id.number_his_text)));
        click(home, R.id.history_layout);
        HistoryActivity history = next(home, HistoryActivity.class);
        idleUntil(() -> screenTexts().contains("生日快乐"));
        pick("生日快乐");
        WebViewActivity page = next(history, WebViewActivity.class);
        assertEquals(7, page.getIntent().getIntExtra("type", 0));
        // paramValue must carry tracingSource=01 and the read tag as highCode, followed by the
        // token.
        assertTrue(page.getIntent().getStringExtra("paramValue").contains("&tracingSource=01&highCode=" + tag + "&token="));
        assertTrue(screenTexts().contains("溯源详情"));
    }

    @Test
    public void footprintOpensTheArticleAndKeepsItsLike() throws Exception {
        login();
        // Records a browse of N3 as the app would, so the footprint list has one entry.
        post(HttpUrl.ADD_BROWSE, new FormBody.Builder().add("detailsId", "N3").add("browseAddr", "").add("browseType", "02"));
        HomeFragmentActivity home = mine();
        click(home, R.id.foot_layout);
        FootActivity foot = next(home, FootActivity.class);
        idleUntil(() -> screenTexts().contains("农产品追溯管理办法发布"));
        tap("农产品追溯管理办法发布");
        WebViewActivity page = next(foot, WebViewActivity.class);
        assertTrue(screenTexts().contains("资讯详情"));
        // The bridge object registered under "weblocation" is fetched from the page's WebView so
        // that newsThumb can be called the way the page's script would call it.
        Object bridge = shadowOf(systemWebView(page)).getJavascriptInterface("weblocation");
        Method thumb = bridge.getClass().getMethod("newsThumb");
        // getMethod finds only public methods, but the bridge's class may not be accessible from
        // here, so the call needs setAccessible.
        thumb.setAccessible(true);
        thumb.invoke(bridge);
        waitToast("点赞成功");
        click(page, R.id.fl_title_left);
        returnResult(page, foot);
        // footList is private, so it is read by reflection; after the page's result comes back,
        // its first entry is expected to show the like.
        Field list = FootActivity.class.getDeclaredField("footList");
        list.setAccessible(true);
        assertEquals("Y", ((List<FootBeen>) list.get(foot)).get(0).userThumbs);
        assertEquals("Y", post(HttpUrl.REQUEST_ZAN, new FormBody.Builder().add("newsId", "N3"))
                .optJSONObject("data").optString("userThumbs"));
    }

    /**
     * Depth-first search in child order; returns the first WebView found, or null if the tree has
     * none.
     */
    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Starts at the decor view, so the search covers the whole window of the page.
     */
    private static android.webkit.WebView systemWebView(WebViewActivity page) {
        return systemWebView(page.getWindow().getDecorView());
    }
}
