/*
 * Tests the 待绑定 flow: filling in a label's content and then binding its tags by touch. bindData()
 * walks 我的 → 待绑定 → the order → 绑定 and waits for the form's three rows. It keeps the order list and
 * BindOrderActivity in fields, so a test can later pass each closed screen's result back down the
 * stack. Pictures and videos are written to the cache and handed over as the picker's or camera's
 * result, then waitUploads() waits for the uploads. NFC tags are simulated with touchTag() while
 * BindActivity is in front.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.nfc.NfcAdapter;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.BindActivity;
import com.torbelor.cusumers.ui.ordinary.user.BindDataActivity;
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.BindSuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.OrderDetaileActivity;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import okhttp3.FormBody;

/** 待绑定 orders: fill in the label content (BindDataActivity), then bind tags by touching them (BindActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindTest extends Mine {

    /**
     * Set by bindData(); bindTagsUntilAllAreBound hands results back to these two screens at the
     * end.
     */
    private OrderDetaileActivity list;
    private BindOrderActivity bindOrder;

    /** 我的 → 待绑定 → the order → 绑定 on its line. */
    private BindDataActivity bindData(String orderId) {
        HomeFragmentActivity home = mine();
        click(home, R.id.wait_bind_layout);
        list = next(home, OrderDetaileActivity.class);
        idleUntil(() -> screenTexts().contains("订单号:" + orderId));
        tap("订单号:" + orderId);
        bindOrder = next(list, BindOrderActivity.class);
        click(viewWithText("绑定"));
        BindDataActivity data = next(bindOrder, BindDataActivity.class);
        // The form rows are built only after the label's fields load, so this waits for all three:
        // two text fields and the picture/video row.
        idleUntil(() -> ((ViewGroup) data.findViewById(R.id.modle_layout)).getChildCount() == 3);
        return data;
    }

    /** The form row of the label's field at this index. */
    private static ViewGroup field(BindDataActivity data, int i) {
        // Rows are direct children of modle_layout; in these tests index 0 is 赠言, 1 is 赠送人 and 2
        // is 照片/视频.
        return (ViewGroup) ((ViewGroup) data.findViewById(R.id.modle_layout)).getChildAt(i);
    }

    private static File picture(String name) throws Exception {
        // Writes a real 64×48 JPEG into the app cache, so the upload code reads an actual image
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    private static void waitUploads(BindDataActivity data, int count) {
        AdapterView<?> grid = field(data, 2).findViewById(R.id.pictrue_grid_view);
        // The grid holds one cell more than the uploaded files, so it waits for count + 1 cells
        // and for the progress dialog to close.
        idleUntil(() -> grid.getAdapter().getCount() == count + 1 && !data.progressDialog.isShowing());
    }

    @Test
    public void fillLabelContentWithPictureAndVideo() throws Exception {
        login();
        String orderId = receivedOrder("LT03", 2);
        BindDataActivity data = bindData(orderId);
        assertTrue(screenTexts().containsAll(java.util.Arrays.asList("赠言", "赠送人", "照片/视频", "姓名", "电话")));
        // With the form empty, the first check to fail is 赠言.
        click(data, R.id.confrim_button);
        assertEquals("请填写赠言", toast());
        ((android.widget.TextView) field(data, 0).findViewById(R.id.value_edit)).setText("生日快乐");
        ((android.widget.TextView) field(data, 1).findViewById(R.id.value_edit)).setText("小明");
        click(data, R.id.confrim_button);
        assertEquals("请上传照片/视频", toast());
        // upload_image reacts to the touch itself, not to a click, so it gets a press.
        press(field(data, 2).findViewById(R.id.upload_image));
        click(viewWithText("从相册选择"));
        // The picker's intent is taken off the started queue so that its result can be delivered
        // with receiveResult.
        Intent picker = shadowOf(data).getNextStartedActivity();
        File video = new File(data.getCacheDir(), "clip.mp4");
        // The video is 2048 zero bytes; only its size is checked later.
        Files.write(video.toPath(), new byte[2048]);
        // The metadata shadow looks up values by data source. The transform maps every
        // file-descriptor source to one key, and addMetadata gives that key a duration of 15000
        // ms, so the app's read of the video's length finds a value.
        DataSource.setFileDescriptorTransform((fd, offset) -> "picked video");
        ShadowMediaMetadataRetriever.addMetadata("picked video", MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("gift.jpg").getPath());
        picked.add(video.getPath());
        // The selectItems extra carries the paths in pick order: the picture first, then the
        // video.
        shadowOf(data).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        waitUploads(data, 2);
        type(data, R.id.name_edit, "王小明");
        // A 7-digit phone number is rejected; the 11-digit one that follows passes and opens
        // BindActivity.
        type(data, R.id.tel_edit, "1391234");
        click(data, R.id.confrim_button);
        assertEquals("请输入正确的电话号码", toast());
        type(data, R.id.tel_edit, "13912345670");
        click(data, R.id.confrim_button);
        BindActivity bind = next(data, BindActivity.class);
        assertTrue(screenTexts().contains("注意：信息一旦写入，无法更改!"));
        // Reads the saved label values back by the goodsId that BindActivity was started with.
        JSONArray values = post(HttpUrl.REQUEST_HOME_PRODUCT, new FormBody.Builder().add("goodsId", bind.getIntent().getStringExtra("goodsId")))
                .optJSONObject("data").optJSONArray("labelValueList");
        assertEquals("生日快乐", values.getJSONObject(0).getString("labelValueReal"));
        JSONArray files = values.getJSONObject(2).getJSONArray("labelValueFile");
        // The files keep pick order: fileType "01" for the picture, "02" for the video.
        assertEquals("01", files.getJSONObject(0).getString("fileType"));
        assertEquals("02", files.getJSONObject(1).getString("fileType"));
        String videoUrl = files.getJSONObject(1).getString("fileUrl");
        // Stripping the server base from the URL gives the stored object's key; a length of 2048
        // shows the whole video was stored.
        assertEquals(2048, server.object(videoUrl.substring(server.base.length())).length);
    }

    @Test
    public void bindTagsUntilAllAreBound() throws Exception {
        // NFC hardware and the system feature are both switched on so that
        // NfcAdapter.getDefaultAdapter returns an adapter.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        login();
        String orderId = receivedOrder("LT01", 2);
        BindDataActivity data = bindData(orderId);
        ((android.widget.TextView) field(data, 0).findViewById(R.id.value_edit)).setText("新年好");
        ((android.widget.TextView) field(data, 1).findViewById(R.id.value_edit)).setText("小红");
        press(field(data, 2).findViewById(R.id.upload_image));
        click(viewWithText("拍照"));
        Intent camera = shadowOf(data).getNextStartedActivity();
        // The camera result comes back with no data, so the shot has to be at the path
        // TakePictureUtil reports before the result is delivered.
        Files.copy(picture("shot.jpg").toPath(), new File(TakePictureUtil.getPicturePath()).toPath());
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        waitUploads(data, 1);
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(data));
        // With NFC off, opening BindActivity shows a toast and a dialog; after 确定, NFC is turned
        // on and back() resumes the screen.
        nfc.setEnabled(false);
        click(data, R.id.confrim_button);
        BindActivity bind = next(data, BindActivity.class);
        assertEquals("请打卡nfc功能", toast());
        // onTop searches the topmost window first, which is the dialog.
        click(onTop("确定"));
        nfc.setEnabled(true);
        back(bind);
        // A URI without the expected pj parameter is refused as another product's tag.
        touchTag(bind, "https://www.tracelabel.example/t?id=X1");
        assertEquals("非本产品标签", toast());
        String tag = "https://www.tracelabel.example/t?pj=00000006&id=";
        // Accepted tag ids are the order id plus a suffix; A and B are the two distinct tags of
        // this 2-label order.
        touchTag(bind, tag + orderId + "A");
        idleUntil(() -> "已绑定1个标签,共2个标签".equals(text(bind, R.id.bind_number_text)));
        // Touching the same tag again is refused.
        touchTag(bind, tag + orderId + "A");
        waitToast("该标签已绑定");
        touchTag(bind, tag + orderId + "B");
        // The second distinct tag reaches the order's count of 2, so BindSuccessActivity opens.
        BindSuccessActivity success = next(bind, BindSuccessActivity.class);
        assertEquals("成功绑定2个标签！", text(success, R.id.number_text));
        click(success, R.id.cancel_button);
        // Each closed screen's result goes to the screen that started it, down the stack;
        // BindOrderActivity is expected to close on receiving its result.
        returnResult(success, bind);
        returnResult(bind, data);
        returnResult(data, bindOrder);
        assertTrue(bindOrder.isFinishing());
        returnResult(bindOrder, list);
        // The fully bound order must disappear from the 待绑定 list.
        idleUntil(() -> !screenTexts().contains("订单号:" + orderId));
        // The lableData preference is expected to hold an empty name.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("lableData", Context.MODE_PRIVATE)
                .getString("lableData", "").contains("\"name\":\"\""));
    }
}
