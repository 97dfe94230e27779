/*
 * Robolectric tests of a merchant binding NFC label tags to products, built on helpers inherited
 * from Merchant. One test makes a new product with a photo and a video, then binds a received
 * order's labels to it. Others bind an existing product, bind a waiting order from the home to-do
 * list, and check the new-product form's refusals. Media is faked: video writes a file and
 * registers its duration with ShadowMediaMetadataRetriever, and camera, crop and picker results
 * are handed back to the form. Tags are given as URLs carrying an order id plus a suffix, and the
 * stub store's order state is read at the end through ConsumerApi.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.widget.GridView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.BindSuccessActivity;
import com.torbelor.cusumers.ui.pos.bind.BindActivity;
import com.torbelor.cusumers.ui.pos.bind.BindEasyActivity;
import com.torbelor.cusumers.ui.pos.bind.BindNewLableActivity;
import com.torbelor.cusumers.ui.pos.bind.BindSuccessMenuActivity;
import com.torbelor.cusumers.ui.pos.bind.SelectProductActivity;
import com.torbelor.cusumers.ui.pos.user.BindPosActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.view.clip.ClipImageActivity;
import com.torbelor.stub.ConsumerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BindTest extends Merchant {

    /** A video file of that length in milliseconds, as the device's media reader reports it. */
    static String video(long millis) {
        // Each duration gets its own file name, so videos of different lengths do not overwrite
        // one another.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip" + millis + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The file holds 2048 zero bytes; the duration the app reads is the one registered
            // below, not anything in the file.
            out.write(new byte[2048]);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The transform maps every file descriptor to the key "video", so any file opened by
        // descriptor gets the duration registered under that key. Registering again replaces it
        // for all such files.
        DataSource.setFileDescriptorTransform((fd, offset) -> "video");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("video"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        return f.getPath();
    }

    /**
     * The count runs one above the media added in these tests. One photo gives 2, a photo and a
     * video give 3, and five photos give 6.
     */
    static int tiles(BindNewLableActivity form) {
        return ((GridView) form.findViewById(R.id.pictrue_grid_view)).getAdapter().getCount();
    }

    @Test
    public void newProductIsMadeAndTheOrdersLabelsBoundToIt() {
        merchant();
        String order = receivedOrder(2);
        HomePosFragmentActivity home = merchantHome();
        click(home, R.id.bind_card_layout);
        click("创建新标签");
        BindNewLableActivity form = next(home, BindNewLableActivity.class);

        touch(shown(form, R.id.upload_image));
        click("拍照");
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 1200x900 picture is written where the camera would save it, then the camera's request
        // goes back to the form with no data intent.
        photo(TakePictureUtil.getPicturePath(), 1200, 900);
        result(form, camera, null);
        ClipImageActivity clip = next(form, ClipImageActivity.class);
        click("确定");
        // The crop screen's own intent and its result intent are fed back to the form as the crop
        // step's result.
        result(form, clip.getIntent(), shadowOf(clip).getResultIntent());
        idleUntil(() -> tiles(form) == 2);

        touch(shown(form, R.id.upload_image));
        click("从相册选择视频");
        Intent picker = shadowOf(form).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video(20_000));
        // The picker hands back paths under "selectItems"; a 20-second video is under the
        // five-minute limit.
        result(form, picker, new Intent().putStringArrayListExtra("selectItems", picked));
        idleUntil(() -> tiles(form) == 3);

        type(form, R.id.name_edit, "明前龙井");
        click(form, R.id.name_text);
        tapRow("酒水茶饮");
        tapRow("茶叶");
        type(form, R.id.unit_edit, "250克/罐");
        // The production date is confirmed as offered, and date_company then sets the unit of the
        // 18-day shelf life to 月.
        click(form, R.id.date_text);
        click("确定");
        type(form, R.id.day_edit, "18");
        click(form, R.id.date_company);
        click("月");
        click("确定");
        assertEquals("月", text(form, R.id.date_company));
        click(form, R.id.bind_button);
        waitToast("添加成功");

        BindEasyActivity bind = next(form, BindEasyActivity.class);
        idleUntil(() -> text(bind, R.id.address_text).contains("杭州市"));
        // A tag scanned before any order is chosen is refused with 请选择标签订单.
        tag(bind, "https://www.tracelabel.example/t?pj=00000006&id=" + order + "A");
        assertEquals("请选择标签订单", toast());
        click(bind, R.id.order_layout);
        click("选择");
        assertEquals(order, text(bind, R.id.order_text));
        // The chosen order has 2 labels and none bound yet.
        assertEquals("已绑定0个标签,共2个标签", text(bind, R.id.bind_number_text));
        // A tag whose pj value differs from the one the other tags carry is refused as 非本产品标签.
        tag(bind, "https://www.tracelabel.example/t?pj=00000009&id=" + order + "X");
        assertEquals("非本产品标签", toast());
        tag(bind, "https://www.tracelabel.example/t?pj=00000006&id=" + order + "A");
        idleUntil(() -> text(bind, R.id.bind_number_text).equals("已绑定1个标签,共2个标签"));
        // The second accepted tag fills the order's 2 labels and the success menu opens. The stub
        // store then shows the order's state as "05".
        tag(bind, "https://www.tracelabel.example/t?pj=00000006&id=" + order + "B");
        BindSuccessMenuActivity done = next(bind, BindSuccessMenuActivity.class);
        assertEquals("成功绑定2个标签！", text(done, R.id.bind_text));
        assertEquals("05", ConsumerApi.of(server.store).ordersOfShop(shopId).get(0).optString("orderState"));
        assertTrue(text(bind, R.id.bind_number_text).startsWith("已绑定2个标签"));
    }

    @Test
    public void existingProductGetsTheOrdersLabels() {
        merchant();
        String order = receivedOrder(1);
        // briefProduct creates the product that is then picked by name in SelectProductActivity.
        briefProduct("祁门红茶");
        HomePosFragmentActivity home = merchantHome();
        click(home, R.id.bind_card_layout);
        click("选择已有商品");
        SelectProductActivity select = next(home, SelectProductActivity.class);
        click("祁门红茶");
        BindActivity bind = next(select, BindActivity.class);
        idleUntil(() -> text(bind, R.id.address_text).contains("杭州市"));
        click(bind, R.id.order_layout);
        click("选择");
        tag(bind, "https://www.tracelabel.example/t?pj=00000006&id=" + order + "E");
        BindSuccessMenuActivity done = next(bind, BindSuccessMenuActivity.class);
        assertEquals("成功绑定1个标签！", text(done, R.id.bind_text));
    }

    @Test
    public void orderAwaitingBindingIsBoundFromTheToDoList() {
        merchant();
        String order = receivedOrder(1);
        briefProduct("信阳毛尖");
        HomePosFragmentActivity home = merchantHome();
        // The to-do row text joins 标签订单, the order id and 待绑定标签.
        tapRow("标签订单" + order + "待绑定标签");
        BindOrderActivity items = next(home, BindOrderActivity.class);
        click("绑定");
        // This SelectProductActivity lives in ui.pos.user, a different class from the one imported
        // from ui.pos.bind, so it is named in full.
        com.torbelor.cusumers.ui.pos.user.SelectProductActivity select =
                next(items, com.torbelor.cusumers.ui.pos.user.SelectProductActivity.class);
        click("信阳毛尖");
        BindPosActivity bind = next(select, BindPosActivity.class);
        idleUntil(() -> text(bind, R.id.address_text).contains("杭州市"));
        tag(bind, "https://www.tracelabel.example/t?pj=00000006&id=" + order + "P");
        next(bind, BindSuccessActivity.class);
        assertTrue(screenTexts().contains("成功绑定1个标签！"));
        assertEquals("05", ConsumerApi.of(server.store).ordersOfShop(shopId).get(0).optString("orderState"));
    }

    @Test
    public void newProductFormRefusesWhatItCannotTake() {
        merchant();
        HomePosFragmentActivity home = merchantHome();
        click(home, R.id.bind_card_layout);
        click("创建新标签");
        BindNewLableActivity form = next(home, BindNewLableActivity.class);
        click(form, R.id.bind_button);
        // The refusals follow the form's checks in order. First comes missing media, then a
        // non-square 900x600 photo, then a 360-second video over the five-minute limit.
        assertEquals("请上传图片或视频", toast());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo(new File(form.getFilesDir(), "wide.jpg").getPath(), 900, 600));
        pick(form, picked);
        assertEquals("请上传正方形图片", toast());
        pick(form, new ArrayList<>(java.util.Collections.singletonList(video(360_000))));
        assertEquals("请上传小于5分钟的视频", toast());
        picked.clear();
        // Five square 860x860 photos are accepted together, making 6 tiles, and the upload tile
        // then refuses more with 最多上传5张图片.
        for (int i = 0; i < 5; i++) picked.add(photo(new File(form.getFilesDir(), "sq" + i + ".jpg").getPath(), 860, 860));
        pick(form, picked);
        idleUntil(() -> tiles(form) == 6);
        touch(shown(form, R.id.upload_image));
        assertEquals("最多上传5张图片", toast());
        click(form, R.id.bind_button);
        // Once media is present, the name and then the category are each required by toast.
        assertEquals("请输入产品名称", toast());
        type(form, R.id.name_edit, "碧螺春");
        click(form, R.id.bind_button);
        assertEquals("请选择产品品类", toast());
    }

    /** Files handed back by the picker that the video button opens. */
    private static void pick(BindNewLableActivity form, ArrayList<String> files) {
        // The upload chooser is opened and the given files are returned as the video picker's
        // result; in this test photos take the same path.
        touch(shown(form, R.id.upload_image));
        click("从相册选择视频");
        result(form, shadowOf(form).getNextStartedActivity(), new Intent().putStringArrayListExtra("selectItems", files));
    }
}
