/*
 * Walks the app the way a device would, for Start rather than as a checking test. start picks
 * LauncherActivity or, when the system property start.entry is house, the house
 * HomeFragmentActivity, and opens it with a launcher intent. It then follows up to four screens:
 * for each it lets four seconds of main-looper time pass in one-second steps, prints the screen's
 * class name and its texts, and builds the next activity that screen started. open resolves the
 * intent's component class by name and builds it through setup.
 */
package com.torbelor.cusumers.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.ui.house.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Opens the launcher entry (LauncherActivity, or with the system property start.entry=house the
 * house HomeFragmentActivity) as a device does, prints what each screen shows, waits as a person
 * would, and follows the screens the app opens by itself (an intent for another app is printed).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun extends AppTest {

    @Test
    public void start() {
        // Any other value, or an unset property, picks LauncherActivity.
        Class<? extends Activity> entry = "house".equals(System.getProperty("start.entry"))
                ? HomeFragmentActivity.class : LauncherActivity.class;
        Activity screen = open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torbelor.cusumers", entry.getName()));
        // At most four screens are followed, and the loop also stops once a screen starts nothing
        // or starts an intent that has no component.
        for (int hop = 0; hop < 4 && screen != null; hop++) {
            // Each round advances the main looper by one simulated second, drains pending work and
            // then sleeps 250 ms of real time, so timed callbacks fire while work on other threads
            // gets real time to finish.
            for (int second = 0; second < 4; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                idleUntil(() -> true);
                sleep();
            }
            System.out.println("== " + screen.getClass().getSimpleName());
            for (String text : screenTexts()) System.out.println(text);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent without a component is aimed at another app; it is printed and not
            // followed.
            if (next != null && next.getComponent() == null) System.out.println("-> " + next);
            screen = next == null || next.getComponent() == null ? null : open(next);
        }
    }

    /**
     * A missing class becomes an IllegalStateException, and asSubclass throws ClassCastException
     * when the named class is not an Activity.
     */
    private static Activity open(Intent next) {
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
