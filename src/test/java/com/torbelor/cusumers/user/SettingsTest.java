/*
 * Robolectric tests of the settings screen reached from the 我的 tab. Each test opens it through
 * settings(), except logout, which keeps the home activity so it can go back to it. The tests
 * check the stored font and media preferences, cache clearing, logout, and the version check. The
 * version check raises the test server's appVersion to trigger an update dialog and an APK
 * download.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.SettingActivity;
import com.torbelor.cusumers.utils.LocalCacheUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends Mine {

    /**
     * Logs in afresh on every call, then opens the screen through the user_setting_layout row of
     * the home activity.
     */
    private static SettingActivity settings() {
        login();
        HomeFragmentActivity home = mine();
        click(home, R.id.user_setting_layout);
        return next(home, SettingActivity.class);
    }

    @Test
    public void fontSizeIsStored() throws Exception {
        SettingActivity s = settings();
        click(s, R.id.big_button);
        // The big button stores the font choice as a JSON string under fontState, with state 3.
        assertEquals("修改成功，请关闭App重新进入", toast());
        String font = s.getSharedPreferences("font", Context.MODE_PRIVATE).getString("fontState", "");
        assertEquals(3, new JSONObject(font).getInt("state"));
    }

    @Test
    public void mediaSwitchesToggle() {
        SettingActivity s = settings();
        // One click on the small switch stores picture state 1; two clicks on the auto switch
        // leave autoVideo at 2. The default of 0 in getInt makes a missing key fail these checks.
        click(s, R.id.small_switch_button);
        click(s, R.id.auto_switch_button);
        click(s, R.id.auto_switch_button);
        assertEquals(1, s.getSharedPreferences("picture", Context.MODE_PRIVATE).getInt("state", 0));
        assertEquals(2, s.getSharedPreferences("autoVideo", Context.MODE_PRIVATE).getInt("state", 0));
    }

    @Test
    public void cacheIsCleared() throws Exception {
        SettingActivity s = settings();
        // 4096 zero bytes in the cache directory give the screen something to clear; after
        // confirming, the size text must read "0K".
        Files.write(new File(s.getCacheDir(), "pic.jpg").toPath(), new byte[4096]);
        click(s, R.id.clear_layout);
        click(onTop("确定"));
        assertEquals("已清除缓存", toast());
        assertEquals("0K", text(s, R.id.cach_text));
    }

    @Test
    public void logoutShowsTheLoginPanel() {
        // The activity chain is built by hand instead of through settings() because the test needs
        // the home activity to go back to.
        login();
        HomeFragmentActivity home = mine();
        click(home, R.id.user_setting_layout);
        SettingActivity s = next(home, SettingActivity.class);
        click(s, R.id.back_login_button);
        click(onTop("确定"));
        assertTrue(s.isFinishing());
        // Logging out must drop the token and finish the settings screen; home then shows its
        // login panel and "--" counters.
        assertFalse(HttpTool.hasToken());
        back(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_login_layout).getVisibility());
        assertEquals("--", text(home, R.id.number_his_text));
    }

    @Test
    public void versionCheck() throws Exception {
        SettingActivity s = settings();
        click(s, R.id.verson_layout);
        // At the server's default version, restored to 2.0.0 below, the check reports that the app
        // is up to date.
        waitToast("已是最新版本");
        // The finally block restores 2.0.0 even if an assertion fails, so later tests see the
        // default version.
        server.store.appVersion = "2.1.0";
        try {
            click(s, R.id.verson_layout);
            idleUntil(() -> screenTexts().contains("溯源到底v2.1.0版本"));
            click(viewWithText("立即更新"));
            // The download goes to the temp APK path for version 2.1.0; the test waits for it to
            // be non-empty and checks only that its body contains the APK name.
            File apk = new File(LocalCacheUtil.getTempApkName(s, "2.1.0"));
            idleUntil(() -> apk.length() > 0);
            assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("app-2.1.0.apk"));
        } finally {
            server.store.appVersion = "2.0.0";
        }
    }
}
