/*
 * Robolectric tests of the news on the home screen and on the 资讯 screen (RealActivity). They cover
 * opening an item into WebViewActivity, liking from the page, the waterfall cards and the list,
 * browsing tabs, searching, and the share sheet. No page script runs. Instead pageCalls invokes a
 * named method by reflection on the object registered as the "weblocation" JavaScript interface.
 * page reads the WebView's shadow to see the javascript: URLs the app loads back. shows looks only
 * at fragments whose user-visible hint is set, and shareCount reads the server's list to check a
 * count the screens do not display.
 */
package com.torbelor.cusumers.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.real.RealActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import okhttp3.FormBody;

/** NEWS-OPEN, NEWS-LIKE, NEWS-BROWSE, NEWS-SHARE: the news on 首页 and under 资讯. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    /**
     * The WebView is taken as the first child of pay_view; its Robolectric shadow records the last
     * loaded URL and the registered JavaScript interfaces.
     */
    private static ShadowWebView page(Activity web) {
        return shadowOf((WebView) ((ViewGroup) web.findViewById(R.id.pay_view)).getChildAt(0));
    }

    /** What the page's own script calls on the app's bridge when its button is touched. */
    private static void pageCalls(Activity web, String method) throws Exception {
        Object bridge = page(web).getJavascriptInterface("weblocation");
        // getMethod finds only public methods with no parameters, and setAccessible lets the call
        // go through even when the bridge class itself is not public.
        Method m = bridge.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(bridge);
        idleUntil(() -> true);
    }

    private static WebViewActivity openFromList(HomeFragmentActivity home, String title) {
        ListView list = home.findViewById(R.id.article_list_view);
        // The article rows arrive after the home screen is built, so the title is waited for
        // before it is tapped.
        idleUntil(() -> within(list, title) != null);
        tap(within(list, title));
        return next(home, WebViewActivity.class);
    }

    @Test
    public void newsOpensWithTheLikeStateAndALikeThereReachesHome() throws Exception {
        logIn("13960000011");
        HomeFragmentActivity home = home();
        WebViewActivity web = openFromList(home, "农产品追溯管理办法发布");
        assertTrue(textsOn(web).contains("资讯详情"));
        // The page first gets changeLikeStatus('1') and, after newsThumb, changeLikeStatus('2').
        // Reopening the item later shows '2' again, so the like state comes back from the server
        // rather than staying in the closed page.
        idleUntil(() -> "javascript:changeLikeStatus('1')".equals(page(web).getLastLoadedUrl()));
        pageCalls(web, "newsThumb");
        idleUntil(() -> "点赞成功".equals(toast()));
        assertEquals("javascript:changeLikeStatus('2')", page(web).getLastLoadedUrl());
        tap(web.findViewById(R.id.fl_title_left));
        giveBack(web, home);
        // The card can land in either waterfall column, so the second column is searched when the
        // first has no match.
        View card = within(home.findViewById(R.id.water_fall_layout1), "农产品追溯管理办法发布");
        if (card == null) card = within(home.findViewById(R.id.water_fall_layout2), "农产品追溯管理办法发布");
        // The heart is found from the matched view's parent. The resource its drawable was created
        // from shows whether home marks the item as liked.
        ImageView heart = ((View) card.getParent()).findViewById(R.id.zan_image);
        assertEquals(R.mipmap.like_32, shadowOf(heart.getDrawable()).getCreatedFromResId());

        WebViewActivity again = openFromList(home, "农产品追溯管理办法发布");
        idleUntil(() -> "javascript:changeLikeStatus('2')".equals(page(again).getLastLoadedUrl()));
    }

    @Test
    public void waterfallHeartAsksForLoginThenLikesAndUnlikes() throws Exception {
        HomeFragmentActivity home = home();
        ViewGroup column = home.findViewById(R.id.water_fall_layout1);
        // The waterfall column is empty until the home data arrives, so a card is waited for
        // before its heart is tapped.
        idleUntil(() -> column.getChildCount() > 0);
        View heart = column.getChildAt(0).findViewById(R.id.zan_image);
        tap(heart);
        idleUntil(() -> "请先登录".equals(toast()));
        // The same heart view is reused after logIn, so the card must still be on screen; the next
        // two taps toggle like then unlike.
        logIn("13960000012");
        tap(heart);
        idleUntil(() -> "点赞成功".equals(toast()));
        tap(heart);
        idleUntil(() -> "取消点赞成功".equals(toast()));
    }

    private static RealActivity openNews() {
        HomeFragmentActivity home = home();
        tap(within(home.findViewById(R.id.menu_grid_view), "资讯"));
        RealActivity news = next(home, RealActivity.class);
        idleUntil(() -> shows(news, "冷链运输全程可查"));
        return news;
    }

    /** The list on the tab a person sees (the pager's slide finishes in a drawing pass the host has not). */
    private static boolean shows(RealActivity news, String title) {
        // A fragment's view is null until it is created, which is why it is checked before the
        // title search.
        for (Fragment tab : news.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null && within(tab.getView(), title) != null) return true;
        }
        return false;
    }

    @Test
    public void listLikeWorksAgainAfterATryWithoutNetwork() throws Exception {
        logIn("13960000013");
        RealActivity news = openNews();
        View row = within(news.findViewById(R.id.pager_view), "冷链运输全程可查");
        while (row.findViewById(R.id.zan_layout) == null) row = (View) row.getParent();
        ConnectivityManager cm = (ConnectivityManager) news.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved and restored after the offline tap, so the second tap can
        // reach the server.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(row.findViewById(R.id.zan_layout));
        idleUntil(() -> "当前无网络连接".equals(toast()));
        shadowOf(cm).setActiveNetworkInfo(network);
        tap(row.findViewById(R.id.zan_layout));
        idleUntil(() -> "点赞成功".equals(toast()));
    }

    @Test
    public void newsBrowsesByTabAndSearchesTitles() {
        RealActivity news = openNews();
        // The default tab does not list the policy item, while 政策发布 shows both policy titles.
        assertFalse(shows(news, "农产品追溯管理办法发布"));
        tap(viewWithText("政策发布"));
        idleUntil(() -> shows(news, "农产品追溯管理办法发布") && shows(news, "地方溯源体系建设意见"));
        EditText search = news.findViewById(R.id.search_edit);
        search.setText("意见");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would. "意见" keeps only
        // the title containing it, and an empty search brings the full tab back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> !shows(news, "农产品追溯管理办法发布"));
        assertTrue(shows(news, "地方溯源体系建设意见"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> shows(news, "农产品追溯管理办法发布"));
    }

    @Test
    public void shareSheetOffersThePlatformsAndReportsTheFailure() throws Exception {
        RealActivity news = openNews();
        View row = within(news.findViewById(R.id.pager_view), "冷链运输全程可查");
        while (row.findViewById(R.id.share_layout) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.share_layout));
        // All four platforms appear in the sheet. Choosing 微信 closes it, since 朋友圈 is gone, so the
        // sheet is opened again before 微博 is chosen.
        assertTrue(screenTexts().containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ", "微博")));
        tap(viewWithText("微信"));
        assertEquals("分享失败", toast());
        assertFalse(screenTexts().contains("朋友圈"));
        tap(row.findViewById(R.id.share_layout));
        tap(viewWithText("微博"));
        // The server's share count for the item is still "0" after both attempts.
        assertEquals("0", shareCount("01", "冷链运输全程可查"));
    }

    /** The share count the server holds for a news item, as the 资讯 list reads it. */
    private static String shareCount(String type, String title) throws Exception {
        // newsType "01" and the title narrow the server's list. The first row's newsShare is
        // returned, and optString gives "" when the field is absent.
        JSONArray list = send(HttpUrl.REQUEST_REAL, new FormBody.Builder().add("newsType", type)
                .add("newsTitle", title)).getJSONObject("data").getJSONArray("newsList");
        return list.getJSONObject(0).optString("newsShare");
    }

    @Test
    public void bannerOpensItsPageWhoseShareButtonOffersTheSheet() {
        HomeFragmentActivity home = home();
        ViewGroup banners = home.findViewById(R.id.banner_viewpager);
        idleUntil(() -> banners.getChildCount() > 0);
        tap(banners.getChildAt(0).findViewById(R.id.head_image));
        WebViewActivity page = next(home, WebViewActivity.class);
        // The banner opens WebViewActivity with the type extra 8; the default 0 would show if the
        // extra were missing.
        assertEquals(8, page.getIntent().getIntExtra("type", 0));
        assertTrue(textsOn(page).contains("详情"));
        tap(page.findViewById(R.id.fl_title_right));
        tap(viewWithText("QQ"));
        assertEquals("分享失败", toast());
    }
}
