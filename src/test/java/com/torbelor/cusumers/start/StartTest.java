/*
 * Tests the first-launch path. launch builds LauncherActivity from a launcher intent, next
 * advances simulated time and builds whichever activity a screen started, and prefs reads the
 * app's shared preferences by name. The agreement popup shows until it is confirmed, which stores
 * isInit false in the agrement preferences, so tests that skip the popup write that value before
 * launching. After the popup, the launcher goes to GuideNewActivity in the tests without a login
 * and to the GuideOldActivity splash for a logged-in user; both screens end on
 * HomeFragmentActivity.
 */
package com.torbelor.cusumers.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.guide.GuideNewActivity;
import com.torbelor.cusumers.ui.ordinary.guide.GuideOldActivity;
import com.torbelor.cusumers.ui.ordinary.guide.adapter.GuideAdapter;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.launcher.LauncherActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** START-AGREE, START-GUIDE, START-SPLASH: the launcher, its agreement popup and the two guides. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * The component is set explicitly, as on a device launch, and setup takes the activity through
     * its start-up lifecycle.
     */
    public static Activity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torbelor.cusumers", LauncherActivity.class.getName());
        return Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    }

    /** Waits as a person would until the screen opens another one, and opens it. */
    public static Activity next(Activity from, int seconds) {
        // Advancing the looper first lets posted timers fire; idleUntil then waits for the start
        // to be recorded before the intent is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later peek on from no
        // longer sees it.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Clicks the view that holds the text's view rather than the text view itself.
     */
    private static void click(String text) {
        ((View) viewWithText(text).getParent()).performClick();
    }

    /**
     * Finds the first screen text containing link, then the TextView showing that whole text, and
     * calls the ClickableSpan that covers the link's first character; with the link at index 12,
     * the spans between 12 and 13 are searched.
     */
    private static Intent clickLink(Activity launcher, String link) {
        String all = screenTexts().stream().filter(t -> t.contains(link)).findFirst().get();
        TextView content = (TextView) viewWithText(all);
        int at = all.indexOf(link);
        ((Spanned) content.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // The link's page is started asynchronously; the intent is then taken off the launcher's
        // queue.
        idleUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void agreementLinksOpenTheirPagesAndConfirmGoesOnEveryRun() {
        Activity launcher = launch();
        assertTrue(screenTexts().contains("用户协议和隐私政策"));
        Intent service = clickLink(launcher, "《用户服务协议》");
        assertEquals(3, service.getIntExtra("type", 0));
        assertEquals(server.base + "/static/page/agree_01", service.getStringExtra("paramValue"));
        Intent privacy = clickLink(launcher, "《隐私政策》");
        assertEquals(4, privacy.getIntExtra("type", 0));
        // The privacy intent is built into a WebViewActivity to check that its title appears on
        // screen.
        Robolectric.buildActivity(WebViewActivity.class, privacy).setup();
        assertTrue(screenTexts().contains("隐私政策"));

        // Confirming finishes the launcher, records isInit false and starts the new guide.
        click("确定");
        assertTrue(launcher.isFinishing());
        assertFalse(prefs("agrement").getBoolean("isInit", true));
        assertEquals(GuideNewActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // The second launch skips the popup and reaches the guide after one simulated second.
        Activity again = launch();
        assertFalse(screenTexts().contains("用户协议和隐私政策"));
        assertTrue(next(again, 1) instanceof GuideNewActivity);
    }

    @Test
    public void declinedAgreementClosesTheAppAndAsksAgain() {
        Activity launcher = launch();
        // Declining finishes the launcher without starting any screen, and the next launch shows
        // the popup again.
        click("取消");
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        launch();
        assertTrue(screenTexts().contains("用户协议和隐私政策"));
    }

    @Test
    public void newGuideShowsTheServersPicturesAndEntersHome() {
        // commit writes synchronously, so the launcher built next already sees the agreement as
        // accepted.
        prefs("agrement").edit().putBoolean("isInit", false).commit();
        Activity launcher = launch();
        // Waits until newGuide holds the guide data before taking the next screen.
        idleUntil(() -> !prefs("guide").getString("newGuide", "").isEmpty());
        Activity guide = next(launcher, 1);
        ViewPager pager = guide.findViewById(R.id.guide_viewpager);
        // The server supplies three pages, and index 2 is the last, where the enter button is
        // visible.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((GuideAdapter) pager.getAdapter()).guideBeenList.get(0).configUrl.startsWith(server.base));
        pager.setCurrentItem(2);
        View enter = guide.findViewById(R.id.go_home_button);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(next(guide, 0) instanceof HomeFragmentActivity);
    }

    @Test
    public void returningUserSeesTheSplashCountdownThenHome() throws Exception {
        logIn("13950000001");
        prefs("agrement").edit().putBoolean("isInit", false).commit();
        Activity launcher = launch();
        idleUntil(() -> !prefs("guide").getString("oldGuide", "").isEmpty());
        Activity splash = next(launcher, 1);
        assertTrue(splash instanceof GuideOldActivity);
        // After 1.1 s of simulated time the skip label reads 跳过1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(screenTexts().toString(), screenTexts().contains("跳过1"));
        // Two more simulated seconds end the countdown and open home.
        assertTrue(next(splash, 2) instanceof HomeFragmentActivity);
    }

    @Test
    public void withoutNetworkTheGuideShowsItsOwnPictures() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the launcher shows a toast, and the guide falls back to its own
        // three pictures, the first being R.mipmap.bg_1.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity launcher = launch();
        // idle runs the posted work, so the toast is already shown when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
        click("确定");
        Activity guide = next(launcher, 0);
        GuideAdapter pages = (GuideAdapter) ((ViewPager) guide.findViewById(R.id.guide_viewpager)).getAdapter();
        assertEquals(3, pages.getCount());
        assertEquals(R.mipmap.bg_1, pages.guideBeenList.get(0).source);
    }
}
