/*
 * Robolectric tests of the merchant home and its 我的 tab: switching back to the consumer home,
 * to-do rows, the banner, the report page and sales data. Each test starts from merchantHome with
 * its own phone number and shop name. Server state is set up through call, which takes an action
 * name and key-value pairs and returns JSON whose data the tests read, and through ConsumerApi on
 * server.store. shopOrder and received build a label order and move it to the stage where labels
 * can be bound.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.animation.OrdinaryActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.ui.pos.user.SaleDataActivity;

import com.torbelor.stub.ConsumerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** POS-SWITCH-BACK, POS-TODO, POS-BANNER, POS-REPORT, POS-SALES on the merchant home and its 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends PosTest {

    @Test
    public void switchingBackOpensTheConsumerHome() throws Exception {
        Activity home = merchantHome("13909000031", "回家小铺");
        tap(home, R.id.user_layout);
        tap(home, R.id.switch_button);
        follow(OrdinaryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(HomeFragmentActivity.class);
        // After switching back, the stored shopId is null, unlike the empty string seen when the
        // user has no shop.
        assertNull(BaseCompanyData.getInstance(home).shopId);
    }

    @Test
    public void toDoRowsOpenTheOrderAndTheUnfinishedProduct() throws Exception {
        Activity home = merchantHome("13909000032", "待办小铺");
        String shopId = BaseCompanyData.getInstance(home).shopId;
        // A 2-label order awaiting payment and a product from addFirstShopProduct give the two
        // to-do rows checked below.
        String orderId = shopOrder(shopId, 2);
        String productId = call("addFirstShopProduct", "shopId", shopId, "shopProductName", "龙井春茶")
                .getJSONObject("data").getString("shopProductId");
        // A second merchant home is built so its to-do list is loaded after the order and product
        // exist.
        Activity again = Robolectric.buildActivity(com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity.class).setup().get();
        until(() -> screenTexts().contains("标签订单" + orderId + "待付款，请尽快完成支付"));
        tapRow(again, R.id.need_list_view, "标签订单" + orderId + "待付款，请尽快完成支付");
        // The order row opens PayOrderActivity with the order carried in the "orderNumberBeen"
        // parcelable.
        assertEquals(orderId, ((com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen) follow(PayOrderActivity.class)
                .getIntent().getParcelableExtra("orderNumberBeen")).orderId);
        tapRow(again, R.id.need_list_view, "商品“龙井春茶”尚未发布完成，请继续完善");
        assertEquals(productId, follow(PublishInfoActilvity.class).getIntent().getStringExtra("shopProductId"));
    }

    @Test
    public void bannerOpensItsPage() throws Exception {
        // The getHomeInfo banner list for value "05" is written into the "bannerList" preferences
        // and committed before the home is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("bannerList", Context.MODE_PRIVATE).edit().putString("bannerList",
                call("getHomeInfo", "bannerAreaFirst", "", "bannerAreaSecond", "", "dictionariesdetailValue", "05",
                        "dictionariesNo", "DIC00000032").getJSONObject("data").getJSONArray("bannerList").toString()).commit();
        Activity home = merchantHome("13909000033", "横幅小铺");
        ViewPager banners = home.findViewById(R.id.banner_viewpager);
        until(() -> banners.getChildCount() > 0);
        tap(banners.getChildAt(0).findViewById(R.id.head_image));
        Activity page = follow(com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity.class);
        assertEquals(8, page.getIntent().getIntExtra("type", 0));
        // paramValue must point at a banner page on the stub server under /static/page/banner_.
        assertTrue(page.getIntent().getStringExtra("paramValue").startsWith(server.base + "/static/page/banner_"));
    }

    @Test
    public void reportOpensTheReportPage() throws Exception {
        Activity home = merchantHome("13909000034", "报表小铺");
        tap(home, R.id.user_layout);
        tap(home, R.id.user_report_layout);
        Activity report = follow(com.torbelor.cusumers.ui.pos.webview.WebViewActivity.class);
        // The expected URL is the one the server returns for qryTableUrl with value "07", so the
        // report page must open exactly that address.
        assertEquals(call("qryTableUrl", "dictionariesdetailValue", "07", "dictionariesNo", "DIC00000032")
                .getJSONObject("data").getString("dictionariesdetailDesc"), report.getIntent().getStringExtra("paramValue"));
        assertTrue(screenTexts().contains("报表"));
    }

    @Test
    public void salesListTheBoundLabelsPerProduct() throws Exception {
        Activity home = merchantHome("13909000035", "销量小铺");
        String shopId = BaseCompanyData.getInstance(home).shopId;
        String productId = call("addShopBriefProduct", "shopId", shopId, "productTypeId", "T0101", "shopProductName", "明前龙井")
                .getJSONObject("data").getString("shopProductId");
        JSONObject order = received(shopOrder(shopId, 3));
        JSONObject line = order.getJSONArray("orderDetail").getJSONObject(0);
        // One label is bound to the order's first line with the product's id, so SaleDataActivity
        // should list the product with a total of "1".
        call("shopStaffLabelBind", "isApp", "Y", "dynaCode", "TAG9035", "dataType", "NFC2", "goodsId", productId,
                "bindSource", "03", "orderDetailId", line.getString("orderDetailId"), "orderId", order.getString("orderId"),
                "orderCount", "3", "bindAddr", "浙江省杭州市西湖区文三路1号", "longitude", "120.1", "latitude", "30.2",
                "labelTypeId", line.getString("labelTypeId"), "shopId", shopId);
        Activity sales = Robolectric.buildActivity(SaleDataActivity.class).setup().get();
        until(() -> screenTexts().contains("明前龙井"));
        assertEquals("1", ((TextView) sales.findViewById(R.id.total_text)).getText().toString());
    }

    /** The order paid, shipped and its receipt confirmed (ReceiveOrderActivity's call): awaiting label binding. */
    static JSONObject received(String orderId) throws Exception {
        ConsumerApi.of(server.store).setPaid(orderId);
        ConsumerApi.of(server.store).ship(orderId);
        call("updateLabelOrder", "orderId", orderId, "isCancel", "N", "orderState", "04", "consigneeName", "王芳",
                "consigneeTelNo", "13909000099", "consigneeAddr", "杭州市西湖区文三路1号", "deliverState", "1",
                "logisticsName", "顺丰速运", "logisticsCode", "SF", "logisticsNo", "SF1");
        // The first labelOrder returned for this id is handed back, and its orderDetail lines
        // supply the ids the binding needs.
        return call("qryShopStaffOrder", "orderId", orderId).getJSONObject("data").getJSONArray("labelOrder").getJSONObject(0);
    }

    /** A label order the shop placed (orderType 03, as LableOrderActivity sends it), awaiting payment. */
    static String shopOrder(String shopId, int count) throws Exception {
        // The first label type offered for area "03" is used for the order's single detail line.
        String type = call("qryLabelType", "labelTypeArea", "03").getJSONObject("data").getJSONArray("labelType")
                .getJSONObject(0).getString("labelTypeId");
        // orderAmount is "0" and the count goes into both orderCount and the detail's
        // orderDetaiCount. The detail list is sent as a JSON string, and the new orderId is read
        // from the reply.
        return call("addLabelOrder", "orderAmount", "0", "orderCount", String.valueOf(count), "consigneeName", "王芳",
                "consigneeTelNo", "13909000099", "consigneeAddr", "杭州市西湖区文三路1号", "orderType", "03", "remarks", "",
                "shopId", shopId, "labelOrderDetailList", new JSONArray().put(new JSONObject().put("labelTypeId", type)
                        .put("orderDetaiCount", String.valueOf(count))).toString())
                .getJSONObject("data").getString("orderId");
    }
}
