/*
 * Robolectric tests of the 我的 tab, built on helpers inherited from Mine. The first test seeds
 * three orders, a browse record and a stored message count through the test server and
 * preferences, then checks the home screen's counters, masked phone, default name and badges. The
 * second opens the profile screen, feeds it a fake camera photo, a gender and a nick, and saves.
 * It then checks the stored profile, the uploaded image bytes and the refreshed home screen.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.UserDataActivity;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.stub.ConsumerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;

/** 我的: the account summary and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Mine {

    @Test
    public void overviewShowsCountsBadgesAndTheMessageDot() {
        // login returns the phone number, which the masking and default-name checks below are
        // built from.
        String tel = login();
        // This order stays unpaid and is the one counted by waite_pay_text; the next two are paid,
        // and only one of them is shipped, giving exactly one order each for the pay, send and
        // receive badges.
        order("LT01", 2);
        String paid = order("LT02", 1), shipped = order("LT01", 1);
        ConsumerApi.of(server.store).setPaid(paid);
        ConsumerApi.of(server.store).setPaid(shipped);
        ConsumerApi.of(server.store).ship(shipped);
        // A single browse record, which is why the browse counter is expected to reach "1".
        post(HttpUrl.ADD_BROWSE, new FormBody.Builder().add("detailsId", "N1").add("browseAddr", "").add("browseType", "02"));
        // commit writes the stored message size synchronously, before the home screen is built;
        // this test expects a non-zero size to show dot_image.
        RuntimeEnvironment.getApplication().getSharedPreferences("message", Context.MODE_PRIVATE)
                .edit().putInt("messageSize", 5).commit();
        HomeFragmentActivity home = mine();
        // Both the browse count and the dot are waited for; once they appear, the remaining fields
        // are asserted without further waiting.
        idleUntil(() -> "1".equals(text(home, R.id.number_browse_text)) && view(home, R.id.dot_image).isShown());
        // No record was added for this counter, so it reads "0"; a logged-out screen shows "--"
        // instead (see SettingsTest).
        assertEquals("0", text(home, R.id.number_his_text));
        // For an 11-digit number, the first three and last four digits stay and the middle four
        // become ****.
        assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), text(home, R.id.tel_text));
        assertEquals("用户" + tel.substring(7), text(home, R.id.name_text));
        assertEquals("1", text(home, R.id.waite_pay_text));
        assertEquals("1", text(home, R.id.waite_send_text));
        assertEquals("1", text(home, R.id.waite_receive_text));
        assertEquals(View.GONE, view(home, R.id.waite_bind_layout).getVisibility());
    }

    @Test
    public void profileTakesAPhotoNickAndGender() throws Exception {
        login();
        HomeFragmentActivity home = mine();
        click(home, R.id.head_image);

        // Tapping the head image on the home screen opens UserDataActivity, whose gender shows 男
        // before any edit.
        UserDataActivity data = next(home, UserDataActivity.class);
        assertEquals("男", text(data, R.id.gender_text));
        click(data, R.id.head_image);
        // The photo option must start an ACTION_IMAGE_CAPTURE intent.
        click(viewWithText("拍照"));
        Intent camera = shadowOf(data).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The test writes a 40×40 JPEG to TakePictureUtil.getPicturePath() itself and returns
        // RESULT_OK with null data, so the activity has to read the photo from that path rather
        // than from the result intent.
        Files.write(new File(TakePictureUtil.getPicturePath()).toPath(), jpeg.toByteArray());
        shadowOf(data).receiveResult(camera, Activity.RESULT_OK, null);
        click(data, R.id.select_gender_layout);
        click(viewWithText("女"));
        // Typing "小 溯@源" leaves "小溯源", so the field drops the space and the @.
        type(data, R.id.nick_name_edit, "小 溯@源");
        assertEquals("小溯源", text(data, R.id.nick_name_edit));
        // Save is pressed only after no progress dialog is showing; a null dialog means none was
        // created.
        idleUntil(() -> data.progressDialog == null || !data.progressDialog.isShowing());
        click(data, R.id.save_button);
        waitToast("修改成功");
        assertTrue(data.isFinishing());
        BaseData profile = BaseData.getInstance(data);
        // Choosing 女 is stored as "F".
        assertEquals("F", profile.userSex);
        assertEquals("小溯源", profile.userNick);
        // headImg is a full URL on the test server; stripping server.base gives the object key,
        // and its bytes must equal the JPEG written above.
        assertArrayEquals(jpeg.toByteArray(), server.object(profile.headImg.substring(server.base.length())));
        back(home);
        assertEquals("小溯源", text(home, R.id.name_text));
    }
}
