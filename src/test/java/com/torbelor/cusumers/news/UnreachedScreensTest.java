/*
 * Robolectric tests that build three activities directly with Robolectric.buildActivity and check
 * what each displays. These are the article list's rows from the server, the community screen's
 * sample feed, and the file viewer paging through pictures handed in by intent. Each test reads
 * the screen's texts or views after the asynchronous work it waits on.
 */
package com.torbelor.cusumers.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.community.CommunityActivity;
import com.torbelor.cusumers.ui.ordinary.home.ArticleActivity;
import com.torbelor.cusumers.ui.ordinary.preview.FileDetaileActivity;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** ARTICLE-LIST, COMMUNITY, FILE-VIEW: screens nothing in the app starts, opened as the host opens any screen in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest extends AppTest {

    @Test
    public void articleListShowsTheServersArticles() {
        ArticleActivity screen = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        idleUntil(() -> textsOn(screen).contains("新闻动态"));
        ListView list = screen.findViewById(R.id.list_view);
        // The list must reach exactly 8 rows, and assertNull(toast()) confirms no error toast was
        // shown while loading.
        idleUntil(() -> list.getAdapter().getCount() == 8);
        assertTrue(textsOn(screen).contains("溯源标签守护食品安全"));
        assertNull(toast());
    }

    @Test
    public void communityShowsItsSampleFeed() {
        CommunityActivity screen = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // The feed is waited for through one of its view counts, after which the tab and action
        // labels are checked together.
        idleUntil(() -> textsOn(screen).contains("浏览量：9999"));
        assertTrue(textsOn(screen).containsAll(java.util.Arrays.asList("时间", "热门", "精华", "推荐", "社区", "分享")));
    }

    @Test
    public void fileViewerPagesThroughThePictures() {
        ArrayList<PreviewDataBeen> files = new ArrayList<>();
        // Two image entries, each pointing at a PNG on the stub server, give the viewer two pages.
        for (String colour : new String[]{"3366CC", "CC6633"}) {
            PreviewDataBeen file = new PreviewDataBeen();
            file.url = server.base + "/static/img/200x100_" + colour + ".png";
            file.isImage = true;
            files.add(file);
        }
        // The list goes in under the "previewDataBeenList" extra, the key the viewer is started
        // with here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDetaileActivity.class).putExtra("previewDataBeenList", files);
        FileDetaileActivity screen = Robolectric.buildActivity(FileDetaileActivity.class, intent).setup().get();
        TextView counter = screen.findViewById(R.id.number_button);
        // The counter reads position over total, "1/2" at first and "2/2" once the pager moves to
        // index 1.
        assertEquals("1/2", counter.getText().toString());
        ((ViewPager) screen.findViewById(R.id.banner_viewpager)).setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
        tap(screen.findViewById(R.id.back_image));
        assertTrue(screen.isFinishing());
    }
}
