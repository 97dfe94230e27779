/*
 * One Robolectric test walks a traced product through every publish screen in order: info, trace,
 * map, production and packing, then the preview and the submit. The helper takePhoto adds a camera
 * picture to a screen's picture grid. The test also checks the toasts that block moving on while a
 * required choice or picture is missing. At the end it reads the saved product back from the stub
 * store through MerchantApi.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.ConfrimActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.publish.PakingActilvity;
import com.torbelor.cusumers.ui.pos.publish.ProductionActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishAlsoInfoActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.ui.pos.publish.PublishMapActivity;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.stub.MerchantApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Merchant {

    /** A photo taken with the camera for the picture grid that the tile belongs to. */
    static void takePhoto(Activity a, int grid, String button) {
        // The adapter count is taken before the tap so the wait below can detect the added
        // picture. For example, if the count is 1 before, the wait ends when it reaches 2.
        GridView g = (GridView) shown(a, grid);
        int before = g.getAdapter().getCount();
        touch(shown(g, R.id.upload_image));
        click(button);
        // Captures the camera intent that the tap started, so a result can be returned for it.
        Intent camera = shadowOf(a).getNextStartedActivity();
        // The picture is written to the path that TakePictureUtil reports. The result below
        // carries null data, so the screen has to read the picture from that path.
        photo(TakePictureUtil.getPicturePath(), 860, 860);
        result(a, camera, null);
        idleUntil(() -> g.getAdapter().getCount() == before + 1);
    }

    @Test
    public void tracedProductIsPublishedStepByStep() {
        merchant();
        HomePosFragmentActivity home = merchantHome();
        tapRow("发布商品");
        PublishInfoActilvity info = next(home, PublishInfoActilvity.class);
        takePhoto(info, R.id.pictrue_grid_view, "拍照");
        type(info, R.id.name_edit, "西湖龙井");
        type(info, R.id.abbreviation_edit, "龙井");
        type(info, R.id.introduce_edit, "明前头采，手工炒制");
        type(info, R.id.price_edit, "268");
        type(info, R.id.unit_edit, "250克/罐");
        type(info, R.id.brand_edit, "龙坞");
        // The category is picked in two levels: first the group row, then the item row.
        click(info, R.id.clazz_text);
        tapRow("酒水茶饮");
        tapRow("茶叶");
        type(info, R.id.address_edit, "浙江杭州");
        // Shelf life is entered as the number 18, with its unit picked from a dialog. The assert
        // checks that the chosen unit reached the label.
        type(info, R.id.date_edit, "18");
        click(info, R.id.date_company);
        click("年");
        click("确定");
        assertEquals("年", text(info, R.id.date_company));
        type(info, R.id.code_edit, "6901234567892");
        type(info, R.id.number_edit, "1000");
        click(info, R.id.next_button);

        PublishAlsoInfoActilvity trace = next(info, PublishAlsoInfoActilvity.class);
        type(trace, R.id.address_edit, "华东地区");
        type(trace, R.id.distributor_edit, "杭州茶叶公司");
        type(trace, R.id.address_com_edit, "杭州市上城区解放路1号");
        type(trace, R.id.tel_com_edit, "0571-88888888");
        ((CompoundButton) trace.findViewById(R.id.monitor_switch_button)).setChecked(true);
        click(trace, R.id.next_button);
        assertEquals("请选择需要展示的视频源", toast());
        click(trace, R.id.monitor_show_layout);
        tapRow("1号摄像头");
        click("确定");
        click(trace, R.id.next_button);

        PublishMapActivity map = next(trace, PublishMapActivity.class);
        // The map screen fills its search field with the located place. The product's saved
        // address is checked later to contain the same city.
        idleUntil(() -> text(map, R.id.serach_edit).contains("杭州市"));
        click(map, R.id.next_button);

        ProductionActilvity production = next(map, ProductionActilvity.class);
        // The production step refuses to continue until a picture has been added.
        click(production, R.id.next_button);
        assertEquals("请上传生产图片或视频", toast());
        takePhoto(production, R.id.pictrue_grid_view, "拍照");
        type(production, R.id.name_edit, "采摘");
        type(production, R.id.operator_edit, "李师傅");
        click(production, R.id.date_text);
        click("确定");
        click(production, R.id.next_button);

        PakingActilvity paking = next(production, PakingActilvity.class);
        takePhoto(paking, R.id.pictrue_grid_view, "拍照");
        type(paking, R.id.name_edit, "真空罐装");
        type(paking, R.id.operator_edit, "王师傅");
        // On the packing screen, back_button opens PreviewActivity. Submitting is done with
        // next_button, which is expected to show 添加成功 and start ConfrimActivity.
        click(paking, R.id.back_button);
        next(paking, PreviewActivity.class);
        waitText("西湖龙井");
        click(paking, R.id.next_button);
        waitToast("添加成功");
        started(paking, ConfrimActivity.class);

        // Takes the last product in the stub store's list as the one just published.
        JSONObject p = MerchantApi.of(server.store).products().get(MerchantApi.of(server.store).products().size() - 1);
        assertEquals("西湖龙井", p.optString("shopProductName"));
        assertEquals("1", p.optString("isOver"));
        assertTrue(p.optString("shopProductAdress").contains("杭州市"));
        // Expects two wrap entries after the production and packing steps have both been filled.
        assertEquals(2, p.optJSONArray("productWrap").length());
    }
}
