package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.pos.mate.BusinessActivity;
import com.torbelor.cusumers.ui.pos.mate.CardActivity;
import com.torbelor.cusumers.ui.pos.mate.HandCardActivity;
import com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** POS-INDUSTRY, POS-ID-CARD, POS-ID-HAND: a new merchant picks the industry and certifies their real name. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends PosTest {

    /** Entering merchant mode without a shop, as UserFragement keeps qryRealNameInfo's answer; the industry step. */
    static Activity industryStep(String tel) throws Exception {
        login(tel);
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData(
                call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").toString());
        return Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
    }

    @Test
    public void industryThenIdCardThenHandHeldPhoto() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity industry = industryStep("13909000011");
        until(() -> screenTexts().contains("酒水茶叶"));
        tap(industry, R.id.nex_button);
        toastIs("请选择行业");
        tap(viewWithText("酒水茶叶"));
        tap(industry, R.id.nex_button);
        Activity card = follow(CardActivity.class);
        assertEquals("03", call("qryUserShopInfo", "shopId", BaseCompanyData.getInstance(card).shopId)
                .getJSONObject("data").getJSONObject("shopInfo").getString("industryCode"));

        photo(card, R.id.head_image, 640, 400);
        photo(card, R.id.national_image, 640, 400);
        tap(card, R.id.next_button);
        Activity hand = follow(HandCardActivity.class);
        photo(hand, R.id.head_image, 480, 640);
        tap(hand, R.id.next_button);
        toastIs("上传成功");
        follow(BusinessActivity.class);
        assertEquals("Y", call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").getString("isRealName"));
    }
}
