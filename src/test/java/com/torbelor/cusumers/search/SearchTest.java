/*
 * Drives the home search screen under Robolectric: each test first seeds the server through
 * Catalogue.fill with its own consumer and merchant phone numbers, then opens the search screen
 * from the home screen and checks text search, result taps and photo search. openSearch taps the
 * home search bar and takes the SearchActivity that tap started. search types into the search box
 * and fires the keyboard's search action, which is the path a user's enter key takes. Results
 * arrive asynchronously, so checks on them go through idleUntil rather than asserting at once.
 */
package com.torbelor.cusumers.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.camera.CameraActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.home.SearchActivity;
import com.torbelor.cusumers.ui.ordinary.preview.PreviewHomeActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewEasyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** SEARCH-TEXT, SEARCH-PHOTO, PRODUCT-VIEW: 首页 → search bar. */
/** A tall screen: every test adds the same goods again, and a list shows only the rows that fit. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTest {

    /**
     * Takes the SearchActivity that the tap on the home screen's search bar started; the first
     * test reuses the same home to open the screen a second time.
     */
    private static SearchActivity openSearch(HomeFragmentActivity home) {
        tap(home.findViewById(R.id.search_layout));
        return next(home, SearchActivity.class);
    }

    private static void search(SearchActivity screen, String text) {
        EditText box = screen.findViewById(R.id.search_edit);
        // Setting the text alone starts nothing; the search runs only when IME_ACTION_SEARCH is
        // delivered, so even an empty string reaches the screen's own empty-input check.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void textSearchFindsLabelsAndProductsAndKeepsHistory() throws Exception {
        // Every test uses its own pair of numbers, so its consumer and merchant accounts differ
        // from those of the other tests; the seed adds the label 五常大米 and the products 有机大米 and
        // 东北大米礼盒, all of which contain 大米.
        Catalogue.fill("13960000021", "13960000022");
        HomeFragmentActivity home = home();
        SearchActivity screen = openSearch(home);
        // With no search made yet, the history area shows its empty placeholder.
        assertTrue(textsOn(screen).contains("暂无搜索记录"));
        search(screen, "");
        assertEquals("请输入商品名称", toast());
        search(screen, "大米");
        // One label and both products must show for the shared word 大米.
        idleUntil(() -> textsOn(screen).containsAll(java.util.Arrays.asList("五常大米", "有机大米", "东北大米礼盒")));
        search(screen, "咖啡");
        idleUntil(() -> textsOn(screen).contains("暂无相关商品"));
        // Two back presses are needed here; the finishing check is made only after the second.
        tap(screen.findViewById(R.id.back));
        tap(screen.findViewById(R.id.back));
        assertTrue(screen.isFinishing());

        SearchActivity again = openSearch(home);
        // The history row 大米 left by the first search is tapped and runs that search again.
        tap(viewWithText("大米"));
        idleUntil(() -> textsOn(again).contains("东北大米礼盒"));
        tap(again.findViewById(R.id.back));
        // delete_image clears the history, which brings the empty placeholder back.
        tap(again.findViewById(R.id.delete_image));
        assertTrue(textsOn(again).contains("暂无搜索记录"));
    }

    @Test
    public void eachResultOpensItsTracePage() throws Exception {
        Catalogue.fill("13960000023", "13960000024");
        SearchActivity screen = openSearch(home());
        search(screen, "大米");
        idleUntil(() -> textsOn(screen).contains("东北大米礼盒"));
        // Each result kind opens a different preview: the label opens PreviewHomeActivity, the
        // brief product PreviewEasyActivity and the full product PreviewActivity; next is called
        // on screen each time because the search screen starts them.
        tap(viewWithText("五常大米"));
        PreviewHomeActivity label = next(screen, PreviewHomeActivity.class);
        idleUntil(() -> textsOn(label).contains("黑龙江五常"));
        // Going back returns to the results, so the next row can be tapped.
        label.onBackPressed();
        tap(viewWithText("有机大米"));
        PreviewEasyActivity brief = next(screen, PreviewEasyActivity.class);
        idleUntil(() -> textsOn(brief).contains("产品名称:有机大米"));
        brief.onBackPressed();
        tap(viewWithText("东北大米礼盒"));
        PreviewActivity full = next(screen, PreviewActivity.class);
        idleUntil(() -> textsOn(full).containsAll(java.util.Arrays.asList("预览详情", "东北大米礼盒")));
    }

    @Test
    public void photoSearchLooksUpWhatThePictureShows() throws Exception {
        Catalogue.fill("13960000025", "13960000026");
        SearchActivity screen = openSearch(home());
        // Registers a camera app for ACTION_IMAGE_CAPTURE so that the shadowed package manager can
        // resolve the capture intent the camera screen sends.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        tap(screen.findViewById(R.id.tack_photo_image));
        CameraActivity camera = next(screen, CameraActivity.class);
        // The intent sent to the camera app carries, in EXTRA_OUTPUT, the Uri that the picture has
        // to be written to.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        // A 400x300 bitmap filled with RICE_COLOUR made opaque: OR-ing in 0xFF000000 turns
        // 0xE8C15A into 0xFFE8C15A, which is the same colour as the rice label's picture.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF000000 | Catalogue.RICE_COLOUR);
        // The camera app writes where it was told (a plain stream: closing the descriptor's own needs JDK internals).
        try (OutputStream out = new FileOutputStream(camera.getContentResolver()
                .openFileDescriptor(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w").getFileDescriptor())) {
            // JPEG at quality 90; the stream closes at the end of the try block, before the result
            // is delivered.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK for the capture request to CameraActivity, as the camera app would on
        // return.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // Passes the camera screen's outcome on to the search screen.
        giveBack(camera, screen);
        // The recognised name must end up in the result list, in the search box, and in the search
        // preferences, where searchList keeps each entry followed by a comma, so one entry reads
        // 五常大米,.
        idleUntil(() -> within(screen.findViewById(R.id.search_list_view), "五常大米") != null);
        assertEquals("五常大米", ((EditText) screen.findViewById(R.id.search_edit)).getText().toString());
        assertEquals("五常大米,", screen.getSharedPreferences("search", Context.MODE_PRIVATE).getString("searchList", ""));
    }
}
