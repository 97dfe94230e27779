/*
 * Robolectric tests of switching from the consumer home into merchant mode for a user with no
 * shop, one shop or several shops. switchToMerchant builds the consumer home, keeps it in the
 * field, and taps 我的 then the switch button. The tests then follow the started activities and read
 * BaseCompanyData for what was stored. After OperatorActivity opens, the main looper is idled
 * three seconds before the next screen is followed.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.animation.OperatorActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** POS-ENTER: 我的 → 切换 with no shop, one shop, several shops. */
@RunWith(RobolectricTestRunner.class)
public class EnterTest extends PosTest {

    /**
     * Kept as a field so the several-shops test can tap the switch button on the same home a
     * second time.
     */
    private Activity home;

    private void switchToMerchant() {
        home = Robolectric.buildActivity(HomeFragmentActivity.class).setup().get();
        tap(home, R.id.user_layout);
        tap(home, R.id.switch_button);
    }

    @Test
    public void withoutShopTheIndustryStepOpens() throws Exception {
        login("13909000001");
        switchToMerchant();
        follow(OperatorActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(SelectIndustryActivity.class);
        BaseCompanyData company = BaseCompanyData.getInstance(RuntimeEnvironment.getApplication());
        // With no shop, both company flags are "N" and shopId is an empty string rather than null.
        assertEquals("N", company.isShop);
        assertEquals("N", company.isRealName);
        assertEquals("", company.shopId);
    }

    @Test
    public void withOneShopTheMerchantHomeOpens() throws Exception {
        login("13909000002");
        String shopId = openShop("一号茶铺");
        switchToMerchant();
        follow(OperatorActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(HomePosFragmentActivity.class);
        assertEquals(shopId, BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).shopId);
        until(() -> screenTexts().contains("一号茶铺"));
    }

    @Test
    public void withSeveralShopsThePersonChoosesOne() throws Exception {
        login("13909000003");
        // 13909000003 opens 甲店 and adds 13909000004 as staff there. 13909000004 then opens 乙店, so
        // that user belongs to two shops.
        String first = openShop("甲店");
        call("addOrUpdateShopStaff", "shopId", first, "userSex", "F", "userName", "小乙", "telNo", "13909000004",
                "staffPosition", "店员", "staffJurisdiction", "普通员工");
        login("13909000004");
        String second = openShop("乙店");
        switchToMerchant();
        until(() -> screenTexts().contains("选择店铺"));
        tap(viewWithText("确定"));
        // Tapping 确定 without choosing a row closes the 选择店铺 list and starts no activity.
        assertFalse(screenTexts().contains("选择店铺"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tap(home, R.id.switch_button);
        until(() -> screenTexts().contains("乙店"));
        // The parent of the 乙店 text is tapped to select the whole row.
        tap((View) viewWithText("乙店").getParent());
        tap(viewWithText("确定"));
        follow(OperatorActivity.class);
        assertEquals(second, BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).shopId);
        // After the choice, the stored shopId is the second shop's and the shop list is gone.
        assertFalse(screenTexts().contains("甲店"));
    }
}
