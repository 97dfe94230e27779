/*
 * Drives the merchant's label purchase through the app's screens and checks the order the server
 * stored. A fresh merchant from merchant() gets a default address and then moves from the home
 * screen to label selection, the order screen and payment. Each next step opens the started screen
 * with its delivered intent, so every screen sees what the previous one sent. The second test
 * opens the label intro and label pay screens directly to check where they lead.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.order.PaySuccessActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.lable.LableActivity;
import com.torbelor.cusumers.ui.pos.lable.LableOrderActivity;
import com.torbelor.cusumers.ui.pos.lable.LablePayActivity;
import com.torbelor.cusumers.ui.pos.lable.SelectLableActilvity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class LableTest extends Merchant {

    @Test
    public void shopBuysLabelsAndGoesToPay() {
        merchant();
        // The default address is saved before any screen opens, so the order screen can fill in
        // the consignee that waitText("王明") later waits for.
        post(HttpUrl.UPDATE_USER_ADDRESS, new FormBody.Builder().add("consigneeName", "王明").add("consigneeTelNo", "13900000000")
                .add("consigneeCity", "浙江省杭州市西湖区").add("consigneeAddr", "龙井路1号").add("isDefault", "Y"));
        HomePosFragmentActivity home = merchantHome();
        tapRow("购买标签");
        SelectLableActilvity select = next(home, SelectLableActilvity.class);
        // Pressing next before any label is picked must be refused with a toast, and the test
        // stays on the same screen.
        click(select, R.id.next_button);
        assertEquals("请选择标签", toast());
        click(select, R.id.select_lable_layout);
        tapRow("防伪芯片标签");
        // One plus tap gives the count of 2 that the stored order is checked against below.
        click(select, R.id.plus_button);
        click(select, R.id.next_button);
        LableOrderActivity order = next(select, LableOrderActivity.class);
        waitText("王明");
        click(order, R.id.go_pay_button);
        waitToast("添加订单成功");
        PayActivity pay = next(order, PayActivity.class);
        // merchant() makes a new phone number and shop on each call, so this shop's first order is
        // the one just placed.
        JSONObject o = ConsumerApi.of(server.store).ordersOfShop(shopId).get(0);
        assertEquals(pay.getIntent().getStringExtra("orderId"), o.optString("orderId"));
        assertEquals("2", o.optString("orderCount"));
        // The amount is the server's total for two labels, 1.20 each.
        assertEquals("2.40", o.optString("orderAmount"));
    }

    @Test
    public void labelIntroductionLeadsToBuyingAndMockPaymentToSuccess() {
        merchant();
        // The intro screen is built without an intent; only the start of the selection screen is
        // checked, and that screen is not opened.
        LableActivity intro = Robolectric.buildActivity(LableActivity.class).setup().get();
        click(intro, R.id.go_pay_button);
        started(intro, SelectLableActilvity.class);
        LablePayActivity pay = Robolectric.buildActivity(LablePayActivity.class).setup().get();
        // Going back on the pay screen asks for confirmation; choosing to continue paying must
        // lead to the success screen.
        pay.onBackPressed();
        waitText("确认放弃支付吗？");
        click("继续支付");
        started(pay, PaySuccessActivity.class);
    }
}
