/*
 * Robolectric tests of the house app's entry screen. Each test opens the entry and checks one of
 * four things: its launcher label and tabs, the version check that runs after permissions are
 * granted, the settings prompt shown when permissions are denied, or the route from the 我的 tab to
 * the consumer login.
 */
package com.torbelor.cusumers.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.TabLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** H-HOME, H-VERSION, H-LOGIN: the house entry, its version check and its way to the login. */
@RunWith(RobolectricTestRunner.class)
public class HouseHomeTest extends HouseDriver {

    @Test
    public void entryOpensFromItsOwnLauncherEntryOnTheProduceTabs() {
        // The label is loaded from the resolved entry's info through the package manager, so the
        // assertion checks the launcher entry itself and not only the activity class.
        assertEquals("溯源管家", entryInfo().loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString());
        Activity home = entry();
        assertEquals(HomeFragmentActivity.class, home.getClass());
        assertShows("处理中", "已完成", "安岳柠檬", "首页", "发布", "我的");
        tap(home, "已完成");
        // Tab positions count from zero, so 1 proves that tapping the second tab's title moved the
        // TabLayout's selection.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void allowedPermissionsStartTheVersionCheck() {
        entry();
        // The version request runs asynchronously, so the test waits until any log line appears
        // under this tag. It then checks only the first line for the appUploadBelong field.
        idleUntil(() -> !ShadowLog.getLogsForTag("检查版本号:").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("检查版本号:").get(0).msg.contains("\"appUploadBelong\":\"4\""));
    }

    @Test
    public void deniedPermissionsLeadToTheAppSettings() {
        // The entry activity is opened directly from the resolved package and class name. The test
        // then answers the permission request itself in the next step.
        Activity home = open(new Intent().setClassName(entryInfo().activityInfo.packageName, entryInfo().activityInfo.name));
        answerPermissions(home, false);
        assertShows("请开启权限");
        viewWithText("设置").performClick();
        idleUntil(() -> true);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.torbelor.cusumers", settings.getDataString());
        // An empty log for the version tag shows that a denial stops the flow before any version
        // check is made.
        assertTrue(ShadowLog.getLogsForTag("检查版本号:").isEmpty());
    }

    @Test
    public void loginLeadsToTheConsumerLogin() {
        Activity home = entry();
        tap(home, "我的");
        Activity login = tap(home, "登录/注册");
        assertEquals(LoginActivity.class, login.getClass());
        assertShows("手机号登录");
    }
}
