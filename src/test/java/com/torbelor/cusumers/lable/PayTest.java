/*
 * Robolectric tests of the consumer payment screen against the test server. payFor logs in, places
 * a two-label order through the server API and opens PayActivity on it with an ActivityController,
 * so the test can drive its lifecycle. payAndComeBack taps the pay button, checks the web page's
 * URL for that order, runs an action while away and then brings the screen back. After that the
 * screen is expected to open a result screen. An unpaid order must lead to exactly one failure
 * screen. An order marked paid must lead to the success screen and finish both screens with a
 * SUCCESS result.
 */
package com.torbelor.cusumers.lable;

import static com.torbelor.cusumers.lable.Shop.giveBack;
import static com.torbelor.cusumers.lable.Shop.next;
import static com.torbelor.cusumers.lable.Shop.shows;
import static com.torbelor.cusumers.lable.Shop.tap;
import static com.torbelor.cusumers.lable.Shop.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayFaileActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayLableActivity;
import com.torbelor.cusumers.ui.ordinary.order.PaySuccessActivity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends AppTest {

    /** An order placed as OrderActivity places it, and the payment screen it then opens. */
    private static ActivityController<PayActivity> payFor(String tel) throws Exception {
        Shop.login(tel);
        // One detail line of two labels at 2.00 gives the 4.00 amount and the count of 2 sent with
        // the order.
        JSONArray lines = new JSONArray().put(new JSONObject().put("labelTypeId", "LT01").put("orderDetaiAmount", "4.00")
                .put("orderDetaiPrice", "2.00").put("orderDetaiCount", "2"));
        String orderId = Shop.post(HttpUrl.ADD_LABLE_ORDER, new FormBody.Builder().add("orderAmount", "4.00")
                .add("orderCount", "2").add("consigneeName", "赵六").add("consigneeTelNo", tel)
                .add("consigneeAddr", "浙江省杭州市西湖区文三路1号").add("orderType", "01").add("remarks", "")
                .add("labelOrderDetailList", lines.toString())).getJSONObject("data").getString("orderId");
        // The extras carry the server's order id, the price the screen shows as ￥4.00, and a
        // loopback IP.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", orderId).putExtra("price", "4.00").putExtra("phoneIp", "127.0.0.1");
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    /** 确认支付 opens the stand-in's payment page; the person leaves it and is back on the payment screen. */
    private static void payAndComeBack(ActivityController<PayActivity> pay, Runnable whileAway) {
        assertTrue(shows(pay.get(), "￥4.00"));
        tap(pay.get().findViewById(R.id.go_pay_button));
        PayLableActivity page = next(pay.get(), PayLableActivity.class);
        // PayActivity is paused and stopped as it would be while the web page covers it, so the
        // later restart and resume follow the real lifecycle.
        pay.pause().stop();
        // The WebView is found by walking the page's decor view. Its last loaded URL must name
        // this order's pay page on the test server.
        String url = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.base + "/static/page/pay_" + pay.get().getIntent().getStringExtra("orderId")));
        whileAway.run();
        // onClickLeft leaves the page. restart and resume then bring PayActivity back, where the
        // caller expects a result screen to start.
        page.onClickLeft();
        pay.restart().resume();
    }

    /**
     * Depth-first search for the first WebView under v. Non-group views end the loop at once, and
     * null is returned when the tree has no WebView.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void unpaidOrderFailsAndCanBeCheckedAgain() throws Exception {
        ActivityController<PayActivity> pay = payFor("13980800011");
        payAndComeBack(pay, () -> { });
        PayFaileActivity failed = next(pay.get(), PayFaileActivity.class);
        assertEquals("支付失败", toast());
        tap(failed.findViewById(R.id.go_pay_button));
        // The payment screen is stopped before giveBack and resumed after it, so the failure
        // screen's result reaches PayActivity while it is in the background.
        pay.pause().stop().restart();
        giveBack(failed, pay.get());
        pay.resume();
        next(pay.get(), PayFaileActivity.class);
        // One check, so one failure screen: the resume after the result does not check again.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(pay.get()).getNextStartedActivity());
        }
    }

    @Test
    public void paidOrderShowsThePriceAndClosesThePaymentScreens() throws Exception {
        ActivityController<PayActivity> pay = payFor("13980800012");
        String orderId = pay.get().getIntent().getStringExtra("orderId");
        // The order is marked paid in the store while the payment page is open, so the check made
        // on returning finds it paid.
        payAndComeBack(pay, () -> ConsumerApi.of(server.store).setPaid(orderId));
        PaySuccessActivity success = next(pay.get(), PaySuccessActivity.class);
        assertEquals("支付成功", toast());
        assertTrue(shows(success, "￥4.00"));
        tap(success.findViewById(R.id.go_pay_button));
        assertTrue(success.isFinishing() && pay.get().isFinishing());
        // The order screens that opened the payment read the trade state from its result.
        assertEquals("SUCCESS", org.robolectric.Shadows.shadowOf(pay.get()).getResultIntent().getStringExtra("res"));
        // The paid order must now be listed first among this user's orders in state 02.
        JSONObject order = Shop.post(HttpUrl.REQUEST_ORDER, new FormBody.Builder().add("orderState", "02").add("orderType", "01"))
                .getJSONObject("data").getJSONArray("labelOrder").getJSONObject(0);
        assertEquals(orderId, order.getString("orderId"));
    }
}
