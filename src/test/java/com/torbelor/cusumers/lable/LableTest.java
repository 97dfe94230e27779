package com.torbelor.cusumers.lable;

import static com.torbelor.cusumers.lable.Shop.next;
import static com.torbelor.cusumers.lable.Shop.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.lable.LableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.LableDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.webview.LableWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LableTest extends AppTest {

    @Test
    public void catalogueOpensDetailsAndLinkPages() {
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        tapRow("标签");
        LableActivity lables = next(home, LableActivity.class);
        ImageView process = lables.findViewById(R.id.process_image);
        idleUntil(() -> screenTexts().contains("农产品标签") && process.getDrawable() != null);
        assertTrue(screenTexts().contains("全部标签"));
        assertTrue(screenTexts().contains("礼品标签"));

        tapRow("农产品标签");
        LableDetaileActivity detail = next(lables, LableDetaileActivity.class);
        assertTrue(screenTexts().contains("农产品标签标签"));
        View row = viewWithText("应用场景");
        while (row.getId() != R.id.conent_layout) row = (View) row.getParent();
        row.performClick();
        LableWebViewActivity page = next(detail, LableWebViewActivity.class);
        assertEquals(server.base + "/static/page/label_LT02_scene", page.getIntent().getStringExtra("labelFileLink"));
        assertTrue(screenTexts().contains("应用场景"));
    }

    /** The label types' screen as the home menu opens it, and the detail of one type. */
    static LableDetaileActivity detail(String name) {
        LableActivity lables = Robolectric.buildActivity(LableActivity.class).setup().get();
        idleUntil(() -> screenTexts().contains(name));
        tapRow(name);
        return next(lables, LableDetaileActivity.class);
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        LableDetaileActivity detail = detail("礼品标签");
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        detail.findViewById(R.id.go_tel_button).performClick();
        int code = shadowOf(detail).getLastRequestedPermission().requestCode;
        detail.onRequestPermissionsResult(code, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screenTexts().contains("请开启权限"));
        viewWithText("取消").performClick();

        detail.findViewById(R.id.go_tel_button).performClick();
        detail.onRequestPermissionsResult(code, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screenTexts().contains("000-55500100"));
        viewWithText("确定").performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-55500199", dial.getDataString());
    }
}
