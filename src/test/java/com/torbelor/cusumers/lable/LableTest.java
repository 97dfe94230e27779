package com.torbelor.cusumers.lable;

import static com.torbelor.cusumers.lable.Shop.next;
import static com.torbelor.cusumers.lable.Shop.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
}
