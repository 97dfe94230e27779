/*
 * Checks the 我的 tab's about and collection screens, starting each test from the home screen that
 * mine returns and moving on through click and next. The about screen shows its version text and
 * loads a picture, and its two agreement rows open WebViewActivity with type 3 for the service
 * agreement and 4 for privacy. A logged-in user's collection lists eight items.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.AboutActivity;
import com.torbelor.cusumers.ui.ordinary.user.CollectionActivity;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的 → 关于我们 (with the two agreements) and 收藏; a guest sees them too. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends Mine {

    @Test
    public void aboutShowsVersionAndPartnerPicture() {
        HomeFragmentActivity home = mine();
        click(home, R.id.user_about_layout);
        AboutActivity about = next(home, AboutActivity.class);
        assertEquals("当前版本 V2.0.0", text(about, R.id.verson_text));
        // The picture loads asynchronously, so the check waits until a drawable is set.
        idleUntil(() -> ((ImageView) about.findViewById(R.id.image_view)).getDrawable() != null);
    }

    @Test
    public void agreementsOpenWithTheirTitles() {
        HomeFragmentActivity home = mine();
        click(home, R.id.user_about_layout);
        AboutActivity about = next(home, AboutActivity.class);
        // Each row holds the layout to tap, the title expected on the page, and the type extra
        // that page receives.
        Object[][] rows = {{R.id.service_layout, "用户服务协议", 3}, {R.id.privacy_layout, "隐私政策", 4}};
        for (Object[] row : rows) {
            click(about, (Integer) row[0]);
            WebViewActivity page = next(about, WebViewActivity.class);
            assertEquals(row[2], page.getIntent().getIntExtra("type", 0));
            assertNotNull(viewWithText((String) row[1]));
            // Finishing the page returns to the about screen for the next row.
            page.finish();
        }
    }

    @Test
    public void collectionListsItsItems() {
        // Only this test logs in; the collection it opens is expected to hold eight items.
        login();
        HomeFragmentActivity home = mine();
        click(home, R.id.collection_layout);
        CollectionActivity collection = next(home, CollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());
    }
}
