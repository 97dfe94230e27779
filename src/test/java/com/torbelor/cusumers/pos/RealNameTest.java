/*
 * Robolectric tests of the merchant's real-name steps. The first test goes from choosing an
 * industry to the ID card screen, then to the hand-held photo screen, and ends on
 * BusinessActivity. Along the way it checks, through server calls, both the stored industry code
 * and the real-name flag. The second test builds the ID card and hand-held screens directly and
 * checks each rejection toast for missing or invalid pictures. industryStep logs in and stores the
 * real-name info before it builds the industry screen.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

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
        // The info has to be saved before the activity is built, because setup() runs the screen's
        // start-up right away.
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData(
                call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").toString());
        return Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
    }

    @Test
    public void industryThenIdCardThenHandHeldPhoto() throws Exception {
        Activity industry = industryStep("13909000011");
        // The industry list loads after the screen starts, so the test waits for the entry before
        // using it.
        until(() -> screenTexts().contains("酒水茶叶"));
        // Tapping next with no industry chosen is refused with a toast.
        tap(industry, R.id.nex_button);
        toastIs("请选择行业");
        tap(viewWithText("酒水茶叶"));
        tap(industry, R.id.nex_button);
        Activity card = follow(CardActivity.class);
        // The chosen industry is saved on the shop. The test expects code "03" for this entry.
        assertEquals("03", call("qryUserShopInfo", "shopId", BaseCompanyData.getInstance(card).shopId)
                .getJSONObject("data").getJSONObject("shopInfo").getString("industryCode"));

        // Both the front and the back ID picture are supplied before next. The second test shows
        // that each one missing is refused.
        photo(card, R.id.head_image, 640, 400);
        photo(card, R.id.national_image, 640, 400);
        tap(card, R.id.next_button);
        Activity hand = follow(HandCardActivity.class);
        photo(hand, R.id.head_image, 480, 640);
        tap(hand, R.id.next_button);
        toastIs("上传成功");
        follow(BusinessActivity.class);
        // After the hand-held picture is uploaded, the server reports the user as real-name
        // certified with "Y".
        assertEquals("Y", call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").getString("isRealName"));
    }

    @Test
    public void idPhotosAreCheckedBeforeTheyAreSent() throws Exception {
        login("13909000012");
        // The screen is built directly, with isShop "N" as its intent extra.
        Activity card = Robolectric.buildActivity(CardActivity.class, new Intent().putExtra("isShop", "N")).setup().get();
        tap(card, R.id.next_button);
        toastIs("请上传身份证正面");
        // Each picked file is refused by its own rule, in this order: the format (a .gif), the
        // width (12px is below the 15px lower bound), then the height (5200px is above the 5000px
        // upper bound).
        picked(card, R.id.head_image, "idcard.gif", 640, 400);
        toastIs("图片格式不正确(必须是jpg,jpeg,bmp,png,tiff)");
        photo(card, R.id.head_image, 12, 400);
        toastIs("图片宽度不正确（必须大于15px小于5000px）");
        picked(card, R.id.head_image, "idcard.png", 640, 5200);
        toastIs("图片高度不正确（必须大于15px小于5000px）");
        picked(card, R.id.head_image, "front.png", 640, 400);
        // A valid front picture alone is still refused, because the back picture is missing.
        tap(card, R.id.next_button);
        toastIs("请上传身份证背面");

        // Reuses the card screen's intent, so the hand-held screen gets the same extras.
        Activity hand = Robolectric.buildActivity(HandCardActivity.class, card.getIntent()).setup().get();
        tap(hand, R.id.next_button);
        toastIs("请上传手持身份证");
    }
}
