/*
 * Checks the merchant's order tabs: from the user tab of the merchant home, a tab opens the order
 * list screen for the shop's label orders. Each test logs in its own phone number with its own
 * shop. It adds one unpaid order of one label and one received order of two labels through
 * HomeTest's helpers, then waits for the list to load from the server. The "all" tab must list
 * both orders, and a received order's row opens the bind screen, whose bind button leads to
 * product selection. The unpaid tab must list only the unpaid order.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.pos.user.OrderPosDetaileActivity;
import com.torbelor.cusumers.ui.pos.user.SelectProductActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POS-ORDERS: M-我的 → order tabs over the shop's label orders; rows open the shared order screens as the merchant's. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends PosTest {

    @Test
    public void allOrdersTabBindsThroughTheShopsProducts() throws Exception {
        Activity home = merchantHome("13909000041", "订单小铺");
        String shopId = BaseCompanyData.getInstance(home).shopId;
        String unpaid = HomeTest.shopOrder(shopId, 1);
        String toBind = HomeTest.received(HomeTest.shopOrder(shopId, 2)).getString("orderId");
        tap(home, R.id.user_layout);
        tap(home, R.id.go_all_layout);
        Activity orders = follow(OrderPosDetaileActivity.class);
        // The list fills from a server reply, so the test keeps drawing frames until both order
        // numbers appear.
        until(() -> screenTexts().contains("订单号:" + unpaid) && screenTexts().contains("订单号:" + toBind));
        // The tap goes to the enclosing row rather than the text view, since the row is what takes
        // the tap.
        tap(row(viewWithText("订单号:" + toBind)));
        Activity order = follow(BindOrderActivity.class);
        tap(shown(order, "绑定"));
        follow(SelectProductActivity.class);
    }

    @Test
    public void unpaidTabListsOnlyUnpaidOrders() throws Exception {
        Activity home = merchantHome("13909000042", "待付小铺");
        String shopId = BaseCompanyData.getInstance(home).shopId;
        String unpaid = HomeTest.shopOrder(shopId, 1);
        String toBind = HomeTest.received(HomeTest.shopOrder(shopId, 2)).getString("orderId");
        tap(home, R.id.user_layout);
        tap(home, R.id.wait_pay_layout);
        follow(OrderPosDetaileActivity.class);
        until(() -> screenTexts().contains("订单号:" + unpaid));
        // This is checked only after the unpaid order has appeared, so the absence of the received
        // order is not just a list still loading.
        assertFalse(screenTexts().contains("订单号:" + toBind));
    }

    /** The order row around a view of it. */
    private static View row(View v) {
        while (v.getId() != R.id.item_layout) v = (View) v.getParent();
        // The walk up stops at the first ancestor whose id is the row's item_layout.
        return v;
    }
}
