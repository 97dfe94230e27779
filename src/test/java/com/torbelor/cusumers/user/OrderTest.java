/*
 * Tests the 我的订单 screens: the tabs, and which screen each order state opens. Orders are placed
 * through Mine.order(), then moved through paid and shipped with ConsumerApi on the server's
 * store. orders() opens the list from a row of the 我的 tab and keeps home in a static field, so a
 * test can return to it once the order screens close. state() reads an order's state back from the
 * server to confirm what a screen did.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayLableActivity;
import com.torbelor.cusumers.ui.ordinary.order.PaySuccessActivity;
import com.torbelor.cusumers.ui.ordinary.user.CompleteOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.OrderDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.ReceiveOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.SendOrderActivity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

/** 我的 → 我的订单: the tabs and what each order state opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends Mine {

    /**
     * Set by orders(); payPendingOrder resumes it after the whole pay chain has closed.
     */
    private static HomeFragmentActivity home;

    /** 我的 → the order row with this id (全部订单, 待付款 ...), showing its tab's orders. */
    private static OrderDetaileActivity orders(int row) {
        home = mine();
        click(home, row);
        return next(home, OrderDetaileActivity.class);
    }

    private static void tapOrder(String id) {
        idleUntil(() -> screenTexts().contains("订单号:" + id));
        tap("订单号:" + id);
    }

    /**
     * Fetches the type-01 orders with no state filter and scans them by index. optJSONObject gives
     * null past the end, so an id that is not listed yields "00".
     */
    private static String state(String orderId) {
        for (int i = 0; ; i++) {
            JSONObject o = post(HttpUrl.REQUEST_ORDER, new FormBody.Builder().add("orderState", "").add("orderType", "01"))
                    .optJSONObject("data").optJSONArray("labelOrder").optJSONObject(i);
            if (o == null) return "00";
            if (o.optString("orderId").equals(orderId)) return o.optString("orderState");
        }
    }

    @Test
    public void tabsListOrdersByState() {
        login();
        // Three orders in three states: unpaid, paid, and paid and shipped.
        String unpaid = order("LT01", 1), paid = order("LT02", 2), shipped = order("LT01", 3);
        ConsumerApi.of(server.store).setPaid(paid);
        ConsumerApi.of(server.store).setPaid(shipped);
        ConsumerApi.of(server.store).ship(shipped);
        OrderDetaileActivity list = orders(R.id.go_all_layout);
        idleUntil(() -> screenTexts().contains("礼品标签") && screenTexts().contains("农产品标签"));
        // After this tap, the list holding the unpaid order is expected to show all three orders.
        click(list, R.id.order_onclick_layout);
        idleUntil(() -> screenTexts().contains("订单号:" + unpaid));
        assertEquals(3, rows("订单号:" + unpaid).getCount());
        ((TabLayout) view(list, R.id.tab_layout)).getTabAt(3).select();
        idleUntil(() -> screenTexts().contains("订单号:" + shipped));
        assertEquals(1, rows("订单号:" + shipped).getCount());
    }

    /** The list whose row shows this text. */
    private static AdapterView<?> rows(String text) {
        View v = viewWithText(text);
        while (!(v instanceof AdapterView)) v = (View) v.getParent();
        return (AdapterView<?>) v;
    }

    @Test
    public void payPendingOrder() {
        login();
        // A default address for 周九 is saved first, so PayOrderActivity has it to show.
        post(HttpUrl.UPDATE_USER_ADDRESS, new FormBody.Builder().add("consigneeName", "周九").add("consigneeTelNo", "13912349999")
                .add("consigneeCity", "广东省深圳市南山区").add("consigneeAddr", "科技园1号").add("sort", "0").add("isDefault", "Y"));
        String id = order("LT01", 2);
        OrderDetaileActivity list = orders(R.id.wait_pay_layout);
        tapOrder(id);
        PayOrderActivity payOrder = next(list, PayOrderActivity.class);
        idleUntil(() -> "周九".equals(text(payOrder, R.id.name_text)));
        click(payOrder, R.id.go_pay_button);
        PayActivity pay = next(payOrder, PayActivity.class);
        // Two LT01 labels are shown as ￥4.00, both here and on the success screen.
        assertEquals("￥4.00", text(pay, R.id.order_price_text));
        click(pay, R.id.go_pay_button);
        PayLableActivity page = next(pay, PayLableActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").contains("/static/page/pay_"));
        // Closing the pay page without paying and resuming pay makes it check the order, which is
        // still unpaid, so 支付失败 appears. After setPaid, resuming again leads to
        // PaySuccessActivity.
        page.finish();
        back(pay);
        waitToast("支付失败");
        ConsumerApi.of(server.store).setPaid(id);
        back(pay);
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        assertEquals("￥4.00", text(done, R.id.price_text));
        // The pay screen's result carries res = SUCCESS.
        assertEquals("SUCCESS", shadowOf(pay).getResultIntent().getStringExtra("res"));
        click(done, R.id.go_pay_button);
        // The success screen's button closes the pay screen, the order screen and the list.
        assertTrue(pay.isFinishing() && payOrder.isFinishing() && list.isFinishing());
        back(home);
        // Back on home, one order awaits shipment and the unpaid row is hidden.
        idleUntil(() -> "1".equals(text(home, R.id.waite_send_text)));
        assertEquals(View.GONE, view(home, R.id.waite_pay_layout).getVisibility());
    }

    @Test
    public void cancelUnpaidOrder() {
        login();
        String id = order("LT02", 1);
        OrderDetaileActivity list = orders(R.id.wait_pay_layout);
        tapOrder(id);
        PayOrderActivity payOrder = next(list, PayOrderActivity.class);
        click(payOrder, R.id.cancel_pay_button);
        // Cancelling asks for confirmation in a dialog; 确定 is found in the top window.
        assertTrue(screenTexts().contains("订单一旦取消，将无法恢复"));
        click(onTop("确定"));
        idleUntil(payOrder::isFinishing);
        // The cancel result goes back to the list, which must then drop the order.
        returnResult(payOrder, list);
        idleUntil(() -> !screenTexts().contains("订单号:" + id));
        assertEquals("00", state(id));
    }

    @Test
    public void paidOrderAwaitsShipment() {
        login();
        String id = order("LT02", 3);
        ConsumerApi.of(server.store).setPaid(id);
        OrderDetaileActivity list = orders(R.id.wait_send_layout);
        tapOrder(id);
        SendOrderActivity send = next(list, SendOrderActivity.class);
        // The shipping screen shows the order id and the fixed address placed by order().
        assertEquals(id, text(send, R.id.order_number_text));
        assertEquals("浙江省杭州市西湖区文三路1号", text(send, R.id.address_text));
        assertTrue(screenTexts().contains("购买数量:3"));
    }

    @Test
    public void confirmReceipt() {
        login();
        String id = order("LT01", 1);
        ConsumerApi.of(server.store).setPaid(id);
        ConsumerApi.of(server.store).ship(id);
        OrderDetaileActivity list = orders(R.id.wait_receive_layout);
        tapOrder(id);
        ReceiveOrderActivity receive = next(list, ReceiveOrderActivity.class);
        // Waits for the logistics trail to load before confirming receipt.
        idleUntil(() -> screenTexts().contains("商家已发货，快递员已揽收"));
        click(receive, R.id.cofrim_receive_button);
        idleUntil(receive::isFinishing);
        returnResult(receive, list);
        idleUntil(() -> !screenTexts().contains("订单号:" + id));
        // The order must now be in state "04", the same state that receivedOrder() posts.
        assertEquals("04", state(id));
    }

    @Test
    public void completedOrderShowsItsTrail() {
        login();
        // scannedTag() binds a tag to its order, and that order is listed under the completed row.
        String id = scannedTag()[0];
        OrderDetaileActivity list = orders(R.id.confrim_layout);
        tapOrder(id);
        CompleteOrderActivity done = next(list, CompleteOrderActivity.class);
        idleUntil(() -> screenTexts().stream().anyMatch(t -> t.startsWith("已签收")));
        // A completed order shows no bind button.
        assertEquals(View.GONE, done.findViewById(R.id.bind_button).getVisibility());
    }
}
