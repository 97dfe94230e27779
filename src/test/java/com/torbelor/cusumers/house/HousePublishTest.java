/*
 * Robolectric tests that walk the house app's publish flows screen by screen. They cover four
 * flows: registering produce through its picking steps to a predicted yield and a confirmation,
 * buying labels, binding labels with a preview, and the real-name screens. Each step taps a
 * visible text and continues on the activity the tap returns. It then asserts the texts or
 * activity class expected on that screen.
 */
package com.torbelor.cusumers.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.card.HouseInfoActivity;
import com.torbelor.cusumers.ui.house.publish.ConfrimActivity;
import com.torbelor.cusumers.ui.house.publish.ConfrimBuyLableActivity;
import com.torbelor.cusumers.ui.house.publish.PredictActivity;
import com.torbelor.cusumers.ui.house.publish.PublishCardActivity;
import com.torbelor.cusumers.ui.house.publish.ReviewLableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H-PUB-PRODUCE, H-BUY-LABEL, H-BIND-LABEL, H-REALNAME: the middle tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class HousePublishTest extends HouseDriver {

    @Test
    public void registerAProduceThroughItsSteps() {
        Activity screen = tap(tap(entry(), "发布"), "登记农产品");
        // Each of the three picking steps must show its own prompt together with the same two
        // options. 下一步 then moves to the next screen, and the loop rebinds `screen` to it.
        for (String step : new String[]{"请选择类别", "请选择品种", "请选择周期"}) {
            assertShows(step, "蔬菜", "瓜果");
            screen = tap(screen, "下一步");
        }
        assertEquals(PredictActivity.class, screen.getClass());
        ((EditText) screen.findViewById(R.id.predict_edit)).setText("500");
        tap(screen, "单位");
        // The unit list is a PopupWindow, not an activity, so it is fetched as the latest popup
        // the application shadow recorded.
        PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(units.isShowing());
        // A single ACTION_DOWN at (1,1) on the popup's content is expected to close it, which the
        // next assertion checks.
        units.getContentView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(units.isShowing());
        screen = tap(screen, "下一步");
        assertShows("预计产量", "位置", "品种", "数量");
        assertEquals(ConfrimActivity.class, tap(screen, "提交").getClass());
        assertShows("您登记的农产品已提交");
    }

    @Test
    public void buyLabels() {
        Activity buy = tap(tap(entry(), "发布"), "购买标签");
        assertShows("产品名称", "购买数量");
        assertEquals(ConfrimBuyLableActivity.class, tap(buy, "下一步").getClass());
        assertShows("确认购买");
    }

    @Test
    public void bindLabelsAndLookAtTheirReview() {
        Activity bind = tap(tap(entry(), "发布"), "绑定标签");
        assertShows("上传图片");
        Activity info = tap(bind, "下一步");
        assertShows("生产单位", "生产日期", "保质期");
        Activity confirm = tap(info, "保存");
        assertShows("确认绑定");
        Activity review = tap(confirm, "预览");
        assertEquals(ReviewLableActivity.class, review.getClass());
        assertShows("1/2", "项目介绍", "农场信息", "项目位置", "张三");
        tap(review, "农场信息");
        // The selected index moves to 1 only if the tap on the 农产品 tab title reached the review
        // screen's TabLayout.
        assertEquals(1, ((TabLayout) review.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void realNameScreensWhenTheHostStartsThem() {
        // The real-name screens are started with an explicit intent rather than through the tabs.
        // From here each 下一步 returns the next screen in the sequence.
        Activity card = open(new Intent(RuntimeEnvironment.getApplication(), PublishCardActivity.class));
        assertShows("发布农产品前请先完成实名认证");
        card = tap(card, "上传身份证");
        assertShows("上传身份证正面", "上传身份证反面");
        card = tap(card, "下一步");
        assertShows("上传手持身份证");
        assertEquals(HouseInfoActivity.class, tap(card, "下一步").getClass());
        assertShows("姓名", "身份证号", "获取验证码");
    }
}
