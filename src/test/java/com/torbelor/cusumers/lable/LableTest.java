/*
 * Robolectric tests of the consumer app's label shop. They cover the catalogue and its detail
 * pages, the call permission, ordering ready-made labels, and designing a custom label with a
 * picture. detail() and design() build the label-types screen directly and return the screen each
 * test continues on. The Shop helpers follow started activities, tap list rows and read toasts and
 * totals. Ordering tests log in and add addresses through the server first. They then fetch the
 * first order in state 01 and compare its id, amount and count with what the payment screen
 * received.
 */
package com.torbelor.cusumers.lable;

import static com.torbelor.cusumers.lable.Shop.giveBack;
import static com.torbelor.cusumers.lable.Shop.next;
import static com.torbelor.cusumers.lable.Shop.shows;
import static com.torbelor.cusumers.lable.Shop.tap;
import static com.torbelor.cusumers.lable.Shop.toast;
import static com.torbelor.cusumers.lable.Shop.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.torbelor.cusumers.AppTest;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.lable.LableActivity;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.LableDetaileActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReCustomeLableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReLableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.ReviewLableActivity;
import com.torbelor.cusumers.ui.ordinary.order.MadeOrderActivity;
import com.torbelor.cusumers.ui.ordinary.order.OrderActivity;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;
import com.torbelor.cusumers.ui.ordinary.webview.LableWebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class LableTest extends AppTest {

    @Test
    public void catalogueOpensDetailsAndLinkPages() {
        // The home activity is fully set up so its menu list is attached and its rows can be
        // tapped.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        tapRow(home, "标签");
        LableActivity lables = next(home, LableActivity.class);
        ImageView process = lables.findViewById(R.id.process_image);
        // Both the type names and the process image load asynchronously, so the wait covers both
        // before the other texts are checked.
        idleUntil(() -> screenTexts().contains("农产品标签") && process.getDrawable() != null);
        assertTrue(screenTexts().contains("全部标签"));
        assertTrue(screenTexts().contains("礼品标签"));

        tapRow(lables, "农产品标签");
        LableDetaileActivity detail = next(lables, LableDetaileActivity.class);
        assertTrue(screenTexts().contains("农产品标签标签"));
        // The label text is not tapped itself. The loop climbs its parents to the ancestor with id
        // conent_layout and taps that row.
        View row = viewWithText("应用场景");
        while (row.getId() != R.id.conent_layout) row = (View) row.getParent();
        tap(row);
        LableWebViewActivity page = next(detail, LableWebViewActivity.class);
        // The web page receives its address in the labelFileLink extra, made of the test server
        // base and the type's scene page path.
        assertEquals(server.base + "/static/page/label_LT02_scene", page.getIntent().getStringExtra("labelFileLink"));
        assertTrue(screenTexts().contains("应用场景"));
    }

    /** The label types' screen as the home menu opens it, and the detail of one type. */
    static LableDetaileActivity detail(String name) {
        // Waits until the requested type name is visible before tapping its row, since the list
        // fills asynchronously.
        LableActivity lables = Robolectric.buildActivity(LableActivity.class).setup().get();
        idleUntil(() -> shows(lables, name));
        tapRow(lables, name);
        return next(lables, LableDetaileActivity.class);
    }

    @Test
    public void callAsksForThePermissionThenDials() {
        LableDetaileActivity detail = detail("礼品标签");
        // The permission answer is passed in by hand, with the request code taken from the last
        // request Robolectric recorded. A denial must show the permission dialog, which 取消 then
        // closes.
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        tap(detail.findViewById(R.id.go_tel_button));
        int code = shadowOf(detail).getLastRequestedPermission().requestCode;
        detail.onRequestPermissionsResult(code, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screenTexts().contains("请开启权限"));
        tap(viewWithText("取消"));

        // A second tap asks again. A grant must show the number in a dialog, and 确定 then starts
        // ACTION_DIAL with a tel: URI of that number.
        tap(detail.findViewById(R.id.go_tel_button));
        detail.onRequestPermissionsResult(code, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screenTexts().contains("000-55500100"));
        tap(viewWithText("确定"));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-55500100", dial.getDataString());
    }

    @Test
    public void buyingLabelsPlacesTheOrderAndOpensPayment() throws Exception {
        Shop.login("13980800001");
        Shop.addAddress("张三", "13980800001");
        LableDetaileActivity detail = detail("礼品标签");
        tap(detail.findViewById(R.id.go_pay_button));
        OrderActivity order = next(detail, OrderActivity.class);
        // The waited-for text is the consigneeCity and consigneeAddr that addAddress posted joined
        // together. It proves the address was fetched for the logged-in user.
        idleUntil(() -> shows(order, "浙江省杭州市西湖区文三路1号"));

        // On the order screen the button with id go_tel_button opens the label list again, so a
        // second type can be added.
        tap(order.findViewById(R.id.go_tel_button));
        LableActivity more = next(order, LableActivity.class);
        idleUntil(() -> shows(more, "农产品标签"));
        Shop.tapRow(more, "农产品标签");
        LableDetaileActivity picked = next(more, LableDetaileActivity.class);
        tap(picked.findViewById(R.id.go_pay_button));
        // giveBack hands each finished screen's result to the one that started it. The picked type
        // therefore reaches the order screen as a second row.
        giveBack(picked, more);
        giveBack(more, order);
        LinearLayout rows = order.findViewById(R.id.linear_layout);
        assertEquals(2, rows.getChildCount());
        tap(rows.getChildAt(1).findViewById(R.id.plus_button));
        // The one-row test shows a gift label costs 2.00. Raising the second row to two therefore
        // gives 2.00 + 2 × 1.50 = 5.00, and the count checked below is 1 + 2 = 3.
        assertEquals("5.00", Shop.total(order));

        tap(order.findViewById(R.id.go_pay_button));
        PayActivity pay = next(order, PayActivity.class);
        assertEquals("添加订单成功", toast());
        // The payment screen receives the client IP as the phoneIp extra, which is expected to be
        // the loopback address here.
        assertEquals("127.0.0.1", pay.getIntent().getStringExtra("phoneIp"));
        assertTrue(shows(pay, "￥5.00"));
        // Reads the placed order back from the server: the first order in state 01 of type 01 must
        // carry the id the payment screen received.
        JSONObject placed = Shop.post(HttpUrl.REQUEST_ORDER, new FormBody.Builder().add("orderState", "01").add("orderType", "01"))
                .getJSONObject("data").getJSONArray("labelOrder").getJSONObject(0);
        assertEquals(pay.getIntent().getStringExtra("orderId"), placed.getString("orderId"));
        assertEquals("5.00", placed.getString("orderAmount"));
        assertEquals("3", placed.getString("orderCount"));
    }

    @Test
    public void orderWithoutAddressIsRefusedAndQuantityStaysAtOne() throws Exception {
        Shop.login("13980800002");
        LableDetaileActivity detail = detail("礼品标签");
        tap(detail.findViewById(R.id.go_pay_button));
        OrderActivity order = next(detail, OrderActivity.class);
        // Reducing from one must leave the quantity at 1, so the total stays at one gift label's
        // 2.00.
        tap(order.findViewById(R.id.reduce_button));
        assertEquals("1", ((TextView) order.findViewById(R.id.number_edit)).getText().toString());
        assertEquals("2.00", Shop.total(order));
        tap(order.findViewById(R.id.go_pay_button));
        assertEquals("请选择收货地址", toast());
        // A null here proves the missing address stopped the flow before the payment screen was
        // started.
        assertEquals(null, shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void typedQuantityIsKeptWhenTheFieldLosesFocus() throws Exception {
        Shop.login("13980800005");
        LableDetaileActivity detail = detail("礼品标签");
        tap(detail.findViewById(R.id.go_pay_button));
        OrderActivity order = next(detail, OrderActivity.class);
        TextView number = order.findViewById(R.id.number_edit);
        // Focus is taken and released around setText so the field's focus handling runs. The typed
        // 4 must survive it, and 4 × 2.00 gives 8.00.
        number.requestFocus();
        number.setText("4");
        number.clearFocus();
        assertEquals("4", number.getText().toString());
        assertEquals("8.00", Shop.total(order));
    }

    /** The label types' screen → its top picture (the play label) → 立即定制 → the design screen. */
    static ReCustomeLableActivity design() {
        LableActivity lables = Robolectric.buildActivity(LableActivity.class).setup().get();
        idleUntil(() -> shows(lables, "礼品标签"));
        tap(lables.findViewById(R.id.lable_image));
        ReLableActivity play = next(lables, ReLableActivity.class);
        assertTrue(shows(play, "娱乐标签"));
        tap(play.findViewById(R.id.go_pay_button));
        ReCustomeLableActivity design = next(play, ReCustomeLableActivity.class);
        ViewGroup fields = design.findViewById(R.id.lable_layout);
        ((TextView) fields.getChildAt(0).findViewById(R.id.value_edit)).setText("生日快乐");
        ((TextView) fields.getChildAt(1).findViewById(R.id.value_edit)).setText("小明");
        return design;
    }

    @Test
    public void customLabelIsDesignedPreviewedAndOrdered() throws Exception {
        Shop.login("13980800003");
        Shop.addAddress("李四", "13980800003");
        Shop.addAddress("王五", "13980800033");
        // One picture is written into the public Pictures directory before the picker opens, so
        // the picker's grid finds exactly one image.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gift.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        ReCustomeLableActivity design = design();
        View add = ((ViewGroup) design.findViewById(R.id.lable_layout)).getChildAt(2).findViewById(R.id.upload_image);
        // A raw ACTION_DOWN at the upload view's origin is dispatched to it, which opens the image
        // picker.
        add.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ImagePickerActivity picker = next(design, ImagePickerActivity.class);
        // The picker's grid is reached by fixed child positions under the content view, so any
        // change in the picker's layout breaks this line.
        GridView pictures = (GridView) ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        idleUntil(() -> pictures.getCount() == 1);
        pictures.performItemClick(null, 0, 0);
        // The confirm button's text is matched exactly, including the count of selected pictures.
        tap(viewWithText("确定(1/5)"));
        giveBack(picker, design);
        // Raises the design's quantity to 2, which the placed order's count checks below.
        tap(design.findViewById(R.id.plus_button));

        tap(design.findViewById(R.id.go_review_button));
        ReviewLableActivity review = next(design, ReviewLableActivity.class);
        assertTrue(shows(review, "生日快乐") && shows(review, "小明") && shows(review, "1/1"));

        tap(design.findViewById(R.id.go_custome_button));
        MadeOrderActivity order = next(design, MadeOrderActivity.class);
        idleUntil(() -> shows(order, "李四"));
        // 6.00 for a quantity of two means each custom label costs 3.00.
        assertEquals("6.00", Shop.total(order));
        tap(order.findViewById(R.id.address_layout));
        UserAddressActivity addresses = next(order, UserAddressActivity.class);
        idleUntil(() -> shows(addresses, "王五"));
        // The second address is picked and passed back. The order's consignee therefore changes
        // from the default address to this one.
        Shop.tapRow(addresses, "王五");
        giveBack(addresses, order);
        tap(order.findViewById(R.id.go_pay_button));
        PayActivity pay = next(order, PayActivity.class);
        JSONObject placed = Shop.post(HttpUrl.REQUEST_ORDER, new FormBody.Builder().add("orderState", "01").add("orderType", "01"))
                .getJSONObject("data").getJSONArray("labelOrder").getJSONObject(0);
        assertEquals(pay.getIntent().getStringExtra("orderId"), placed.getString("orderId"));
        assertEquals("王五", placed.getString("consigneeName"));
        assertEquals("6.00", placed.getString("orderAmount"));
        assertEquals("2", placed.getString("orderCount"));
    }

    @Test
    public void previewWithoutPictureIsRefusedAndQuantityStaysAtOne() throws Exception {
        Shop.login("13980800004");
        ReCustomeLableActivity design = design();
        tap(design.findViewById(R.id.reduce_button));
        assertEquals("1", ((TextView) design.findViewById(R.id.number_edit)).getText().toString());
        // The design has its text but no picture, so the preview must be refused with a toast and
        // start no screen.
        tap(design.findViewById(R.id.go_review_button));
        assertEquals("请选择图片", toast());
        assertEquals(null, shadowOf(design).getNextStartedActivity());
    }
}
