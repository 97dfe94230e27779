/*
 * Robolectric tests for the house app's 我的 tab: the avatar from a camera photo, orders through to
 * label binding, reading history, addresses and account settings. mine() opens the entry and
 * switches it to that tab, and each test follows taps from there. The avatar and history tests log
 * in first with their own number. The history test builds its data through server calls before
 * opening the screen.
 */
package com.torbelor.cusumers.house;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.BindActivity;
import com.torbelor.cusumers.ui.house.user.BindOrderActivity;
import com.torbelor.cusumers.ui.house.user.EditAddressActivity;
import com.torbelor.cusumers.ui.house.user.SettingPasswordSuccessActivity;
import com.torbelor.cusumers.ui.house.user.TelEditeActivity;
import com.torbelor.stub.ConsumerApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** H-PROFILE, H-ORDERS, H-HISTORY, H-ADDRESS, H-SETTINGS: the 我的 tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class HouseUserTest extends HouseDriver {

    /**
     * Returns the entry activity itself: the tab switch happens inside it, so the caller's next
     * tap starts from the home activity.
     */
    private static Activity mine() {
        Activity home = entry();
        tap(home, "我的");
        return home;
    }

    @Test
    public void aTakenPhotoBecomesTheAvatar() throws Exception {
        login("13911000001");
        Activity data = tap(mine(), R.id.head_image);
        assertShows("个人信息");
        tap(data, R.id.head_image);
        tap(data, "拍照");
        Intent camera = shadowOf(data).getNextStartedActivity();
        // Fetches a real PNG from the test server, so the bytes the app uploads can be compared
        // with what the server ends up storing.
        byte[] photo = http.newCall(new okhttp3.Request.Builder()
                .url(server.base + "/static/img/64x64_3A7BD5.png").build()).execute().body().bytes();
        // The camera intent carries the output URI the app expects the picture at. The photo is
        // written there before RESULT_OK is delivered, as a camera app would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI path begins with /external. Dropping that segment maps it onto Robolectric's
        // external storage directory.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external", "")).toPath(), photo);
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> !ShadowLog.getLogsForTag("头像上传:").isEmpty());
        // The logged upload response holds data.path as a full URL. Cutting off server.base leaves
        // the key under which server.object returns the stored bytes.
        String path = new JSONObject(ShadowLog.getLogsForTag("头像上传:").get(0).msg).getJSONObject("data").getString("path");
        assertArrayEquals(photo, server.object(path.substring(server.base.length())));
        ImageView avatar = data.findViewById(R.id.head_image);
        // The new avatar is loaded by Glide asynchronously. A GlideDrawable in the view shows that
        // the load has finished.
        idleUntil(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void ordersLeadToTheLogisticsAndTheBinding() {
        Activity orders = tap(tap(mine(), "查看全部"), "订单");
        assertShows("全部", "订单号:2010-5-28", "标签", "待支付");
        Activity order = tap(orders, R.id.state_text);
        assertEquals(BindOrderActivity.class, order.getClass());
        idleUntil(() -> !ShadowLog.getLogsForTag("查询物流信息:").isEmpty());
        // A null latest toast means the logistics query showed no message to the user.
        assertNull(ShadowToast.getTextOfLatestToast());
        Activity bindData = tap(order, "绑定");
        assertShows("编辑信息");
        tap(bindData, "预览");
        assertShows("1/2");
        // Returns to the binding data screen, which 确定 is then tapped on.
        back(bindData);
        assertEquals(BindActivity.class, tap(bindData, "确定").getClass());
        assertShows("请将标签靠近手机背面");
    }

    @Test
    public void historyListsTheLabelsTheUserRead() throws Exception {
        login("13911000002");
        // The user fills a label, buys one, receives and binds it, then reads it: one trace.
        String goods = call("addUserRfid", "labelTypeId", "LT02",
                "labelValueList", "[{\"labelModelId\":\"LT02M1\",\"labelValueReal\":\"赣南脐橙\"}]").getString("goodsId");
        // The goodsId and orderId returned here tie the later bind call to this label and order.
        // The bind call names the order detail as the orderId followed by "-1".
        String order = call("addLabelOrder", "orderType", "01", "consigneeName", "张三", "consigneeAddr", "四川安岳",
                "labelOrderDetailList", "[{\"labelTypeId\":\"LT02\",\"orderDetaiCount\":\"1\"}]").getString("orderId");
        // Payment and shipping are set directly in the server store, so no payment screen is
        // needed before the receipt call.
        ConsumerApi.of(server.store).setPaid(order);
        ConsumerApi.of(server.store).ship(order);
        call("updateLabelOrder", "orderId", order, "orderState", "04");
        call("labelDecodeAndBind", "dynaCode", "H11-TAG", "orderId", order, "orderDetailId", order + "-1", "goodsId", goods);
        call("qryLabelOpenInfo", "dynaCode", "H11-TAG");

        tap(mine(), "溯源历史");
        // The history list loads asynchronously, so the test waits until the label value filled in
        // above appears on screen.
        idleUntil(() -> screenTexts().contains("赣南脐橙"));
    }

    @Test
    public void addressesOpenTheNewAddressForm() {
        Activity addresses = tap(mine(), "地址管理");
        assertShows("个人地址管理", "张三");
        assertEquals(EditAddressActivity.class, tap(addresses, "新建收货地址").getClass());
        assertShows("收货人", "联系电话", "所在地区", "详细地址");
    }

    @Test
    public void settingsLeadToPasswordAndPhoneScreens() {
        Activity safe = tap(tap(mine(), "系统设置"), "账号安全");
        Activity password = tap(safe, "设置密码");
        assertShows("密码需包含数字和字母");
        assertEquals(SettingPasswordSuccessActivity.class, tap(password, "保存").getClass());
        assertShows("操作成功，请重新登录");
        // Two back steps return to the account-security screen, where the phone-number entry is
        // tapped next.
        back(password);
        back(safe);
        assertEquals(TelEditeActivity.class, tap(safe, "更换手机号码").getClass());
    }
}
