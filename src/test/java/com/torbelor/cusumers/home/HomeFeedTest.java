/*
 * Runs the home tab as a returning user reaches it (launcher, splash, skip) and checks it under
 * different device states: a GPS fix with a geocoded place, refused permissions, no fix, location
 * services off, and a token the server refuses. Each case waits for the same news title, so the
 * home data must load in every branch. The first case also pages the waterfall with touch drags
 * built by hand and checks the banner, the recommendations and the message dot.
 */
package com.torbelor.cusumers.home;

import static com.torbelor.cusumers.start.StartTest.launch;
import static com.torbelor.cusumers.start.StartTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.start.StartTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** HOME-FEED: the home tab, reached from the launcher, with its location, permission and error branches. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTest {
    /**
     * The permissions openHome grants, all at once, before the launcher screen starts.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A returning user who accepted the agreement: launcher, splash, 跳过, home. */
    private static Activity openHome(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        prefs("agrement").edit().putBoolean("isInit", false).commit();
        Activity splash = StartTest.next(launch(), 1);
        splash.findViewById(R.id.go_home_button).performClick();
        Activity home = StartTest.next(splash, 0);
        assertTrue(home instanceof HomeFragmentActivity);
        return home;
    }

    private static void showsHomeData() {
        // The same news title marks the home data as loaded in every test, with or without
        // location or login.
        idleUntil(() -> screenTexts().contains("农产品追溯管理办法发布"));
    }

    /** Waits while frames are drawn: the waterfall places each item once its picture has a size. */
    private static void drawnUntil(java.util.function.BooleanSupplier done) {
        // Each check first moves the main looper another 16 ms, on top of the 16 ms idleUntil
        // moves between checks, so the layout passes that size the pictures keep running.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return done.getAsBoolean();
        });
    }

    /**
     * The waterfall's items are split over two columns; the count is their sum.
     */
    private static int waterfall(Activity home) {
        return ((LinearLayout) home.findViewById(R.id.water_fall_layout1)).getChildCount()
                + ((LinearLayout) home.findViewById(R.id.water_fall_layout2)).getChildCount();
    }

    /** Scrolls to the end the finger pulls from (as the last pull settles), then pulls by dy. */
    private static void pull(ViewGroup view, int dy) {
        // A second of looper time lets the previous pull finish before this one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The scroll child is set at the end the pull works from: dy < 0 (finger moving up,
        // loading more) scrolls to a large offset at the bottom, and dy > 0 scrolls to the top for
        // pull-to-refresh.
        view.getChildAt(0).scrollTo(0, dy < 0 ? 100_000 : 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 900, 0));
        // Ten moves 10 ms apart spread dy evenly: for dy = -1000 the finger goes from y 900 to
        // 800, 700 and on to -100, and the UP lands at -100 at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 200, 900 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 200, 900 + dy, 0));
    }

    @Test
    @Config(shadows = HereGeocoder.class)
    public void homeShowsTheFeedAtTheFixAndPagesThroughIt() throws Exception {
        logIn("13950000011");
        // The message count last seen differs from the server's: the bell gets its dot.
        prefs("message").edit().putInt("messageSize", 2).commit();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.59);
        fix.setLongitude(114.31);
        // The fix is the GPS provider's last known location; HereGeocoder names any coordinate as
        // 杭州市, so the label reads 杭州市 although the fix is at 30.59, 114.31.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity home = openHome(true);
        showsHomeData();
        assertEquals("30.59", prefs("homelocation").getString("latitude", ""));
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.location_text)).getText().toString());
        // server.received holds the form fields the server got for each API; this checks the area
        // field home sent with getHomeInfo.
        assertEquals("3100", server.received.get("getHomeInfo").get("bannerAreaSecond"));
        assertTrue(screenTexts().contains("溯源标签守护食品安全"));
        ViewPager banners = home.findViewById(R.id.banner_viewpager);
        idleUntil(() -> banners.getAdapter() != null && banners.getAdapter().getCount() == 4);
        assertEquals(2, ((ViewPager) home.findViewById(R.id.recoment_view_pager)).getAdapter().getCount());
        idleUntil(() -> home.findViewById(R.id.dot_image).getVisibility() == View.VISIBLE);
        drawnUntil(() -> waterfall(home) == 4);

        ViewGroup refresh = home.findViewById(R.id.xfresh_view);
        // The first pull up loads a second page, eight items in all; the second finds no more and
        // shows 没有更多了; pulling down refreshes back to the first four and clears that footer.
        pull(refresh, -1000);
        drawnUntil(() -> waterfall(home) == 8);
        pull(refresh, -1000);
        idleUntil(() -> screenTexts().contains("没有更多了"));
        pull(refresh, 1000);
        drawnUntil(() -> waterfall(home) == 4 && !screenTexts().contains("没有更多了"));
        assertNull(ShadowDialog.getLatestDialog()); // the server's version is the app's: no update offered
    }

    @Test
    public void refusedPermissionsLoadWithoutAreaAndAskForThem() {
        HomeFragmentActivity home = (HomeFragmentActivity) openHome(false);
        // Home asked for permissions on start; its request code and list are answered with every
        // entry denied, -1 being PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, -1);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        showsHomeData();
        assertTrue(screenTexts().contains("请开启权限"));
        viewWithText("取消").performClick();
        // A condition that already holds makes idleUntil idle the main looper once and return, so
        // the dialog's dismissal runs.
        idleUntil(() -> true);
        assertTrue(!screenTexts().contains("请开启权限"));
    }

    @Test
    public void withoutAFixHomeTellsAndStillLoads() {
        openHome(true);
        // showedToast matches plain toast text; the location-off case below needs
        // showedCustomToast, as that message sits in the app's own toast view under R.id.text.
        idleUntil(() -> ShadowToast.showedToast("手机模式错误，请检查是否飞行"));
        showsHomeData();
    }

    @Test
    public void withLocationOffHomeAsksToTurnItOn() {
        shadowOf(locations()).setLocationEnabled(false);
        openHome(true);
        showsHomeData();
        assertTrue(ShadowToast.showedCustomToast("请开启位置服务", R.id.text));
    }

    @Test
    public void aRefusedReplyShowsItsTitle() {
        // A token saved without any login here: the server refuses it, and home shows the reply's
        // title, 请先登录, as a toast.
        HttpTool.saveToken("token-from-an-earlier-server");
        openHome(true);
        idleUntil(() -> ShadowToast.showedToast("请先登录"));
    }
}
