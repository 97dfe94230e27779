/*
 * Robolectric tests of the merchant's product management screens. Each test first calls
 * merchant(), then seeds products, label bindings and scans through direct posts to the HttpUrl
 * endpoints, and only then opens the screens from merchantHome(). From there control moves by
 * tapping a menu row or a button inside a list row, using next to take the activity that was
 * started, and the assertions read that activity's views. The helper unfinishedProduct supplies a
 * full product that stopped after its first page. The helper inRow finds a button inside the list
 * row that shows a given text.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.bind.BindActivity;
import com.torbelor.cusumers.ui.pos.bind.SelectProductActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewEasyActivity;
import com.torbelor.cusumers.ui.pos.product.PreviewEasyProductActivity;
import com.torbelor.cusumers.ui.pos.product.ProductActivity;
import com.torbelor.cusumers.ui.pos.product.ProductTraceActivity;
import com.torbelor.cusumers.ui.pos.product.PublishEasyProductActivity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class ProductTest extends Merchant {

    /** A full product whose first page was saved but whose publishing was left unfinished. */
    static String unfinishedProduct(String name) {
        // Posts only the first-page form and returns shopProductId from the response's data
        // object. The price of 98 set here is the value that unfinishedProductOpensForEditing
        // reads back as "98" and productPreviewedBeforeBinding reads back as "98元".
        return post(HttpUrl.ADD_USER_PRODUCT_A, new FormBody.Builder().add("shopId", shopId).add("shopProductName", name)
                .add("shopProductDes", "高山云雾茶").add("productTypeId", "T0203").add("shopProductPrice", "98")
                .add("productFileList", "[]")).optJSONObject("data").optString("shopProductId");
    }

    /** The button with that id in the list row that shows the text. */
    static View inRow(String text, int id) {
        // Waits for the text first, so the lookup runs only after the list has shown it.
        waitText(text);
        View row = top(text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        return row.findViewById(id);
    }

    @Test
    public void productsListedAndWhereTheirLabelsWereScanned() {
        // Seeds one finished brief product and one unfinished full product. The state labels and
        // the detail button checked below depend on that difference.
        merchant();
        String tea = briefProduct("安吉白茶");
        unfinishedProduct("黄山毛峰");
        String order = receivedOrder(1);
        // Binds a label to the brief product as detail line "-1" of the order, using the code
        // order + "T". The next post queries the same code once. The stats screen is therefore
        // expected to show one bind and one trace.
        post(HttpUrl.DECODE_CODE_AND_SHOP_BIND, new FormBody.Builder().add("isApp", "Y").add("dynaCode", order + "T")
                .add("dataType", "NFC2").add("goodsId", tea).add("bindSource", "03").add("orderDetailId", order + "-1")
                .add("orderId", order).add("orderCount", "1").add("bindAddr", "浙江省杭州市西湖区文三路90号")
                .add("longitude", "120.13").add("latitude", "30.28").add("labelTypeId", "LT11").add("shopId", shopId));
        post(HttpUrl.REQUEST_LABLE_INFO, new FormBody.Builder().add("dynaCode", order + "T").add("dataType", "NFC2"));
        HomePosFragmentActivity home = merchantHome();
        tapRow("商品管理");
        ProductActivity products = next(home, ProductActivity.class);
        // The finished product shows 已完成 and the unfinished one shows 待完成. The unfinished
        // product's detail button is hidden, so only the brief product's button can be clicked.
        assertEquals("已完成", ((android.widget.TextView) inRow("安吉白茶", R.id.state_text)).getText().toString());
        assertEquals("待完成", ((android.widget.TextView) inRow("黄山毛峰", R.id.state_text)).getText().toString());
        assertEquals(View.GONE, inRow("黄山毛峰", R.id.product_detaile_button).getVisibility());
        click(inRow("安吉白茶", R.id.product_detaile_button));
        ProductTraceActivity stats = next(products, ProductTraceActivity.class);
        // The counts load after the stats screen starts, so the test waits for the trace count
        // before reading the bind count.
        idleUntil(() -> text(stats, R.id.trace_text).equals("1"));
        assertEquals("1", text(stats, R.id.bind_text));
        // The bar chart's first data set must hold exactly one bar with height 1, matching the
        // single label query posted above.
        List<BarEntry> bars = ((BarChart) stats.findViewById(R.id.bar_chat)).getData().getDataSets().get(0).getValues();
        assertEquals(1, bars.size());
        assertEquals(1f, bars.get(0).getY(), 0f);
    }

    @Test
    public void unfinishedProductOpensForEditing() {
        merchant();
        unfinishedProduct("太平猴魁");
        HomePosFragmentActivity home = merchantHome();
        tapRow("商品管理");
        ProductActivity products = next(home, ProductActivity.class);
        // For an unfinished full product, the preview button opens the first publish step, not a
        // preview.
        click(inRow("太平猴魁", R.id.preview_button));
        PublishInfoActilvity info = next(products, PublishInfoActilvity.class);
        // The form fills itself after it opens, so the test waits for the name before checking
        // that the price is the 98 that unfinishedProduct stored.
        idleUntil(() -> text(info, R.id.name_edit).equals("太平猴魁"));
        assertEquals("98", text(info, R.id.price_edit));
    }

    @Test
    public void quickProductRepublishedThroughItsPreview() throws Exception {
        merchant();
        briefProduct("武夷岩茶");
        HomePosFragmentActivity home = merchantHome();
        tapRow("商品管理");
        ProductActivity products = next(home, ProductActivity.class);
        // For a brief product, the same preview button opens the quick publish form, already
        // filled with the product's data.
        click(inRow("武夷岩茶", R.id.preview_button));
        PublishEasyProductActivity form = next(products, PublishEasyProductActivity.class);
        idleUntil(() -> text(form, R.id.name_edit).equals("武夷岩茶"));
        type(form, R.id.name_edit, "武夷大红袍");
        click(form, R.id.preview_button);
        PreviewEasyProductActivity preview = next(form, PreviewEasyProductActivity.class);
        // The bind button on the preview saves the edited product and then opens BindActivity.
        click(preview, R.id.go_bind_button);
        waitToast("添加成功");
        // The addShopBriefProduct request the server recorded must carry a productFileList with
        // one entry.
        assertEquals(1, new JSONArray(server.received.get("addShopBriefProduct").get("productFileList")).length());
        next(preview, BindActivity.class);
        assertTrue(screenTexts().contains("绑定标签"));
    }

    @Test
    public void productPreviewedBeforeBinding() {
        merchant();
        briefProduct("六安瓜片");
        String full = unfinishedProduct("庐山云雾");
        // Posting isOver "1" to the third step marks the full product as finished. The selection
        // list then holds one product of each kind.
        post(HttpUrl.ADD_USER_PRODUCT_C, new FormBody.Builder().add("shopId", shopId).add("shopProductId", full)
                .add("isOver", "1").add("wrapType", "02").add("wrapInfoList", "[]"));
        HomePosFragmentActivity home = merchantHome();
        click(home, R.id.bind_card_layout);
        click("选择已有商品");
        SelectProductActivity select = next(home, SelectProductActivity.class);
        // A brief product previews in PreviewEasyActivity, which shows the name. A full product
        // previews in PreviewActivity, which shows the price of 98 stored by unfinishedProduct.
        click(inRow("六安瓜片", R.id.preview_button));
        next(select, PreviewEasyActivity.class);
        waitText("产品名称:六安瓜片");
        click(inRow("庐山云雾", R.id.preview_button));
        next(select, PreviewActivity.class);
        waitText("98元");
    }
}
