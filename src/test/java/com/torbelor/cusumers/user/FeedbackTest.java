/*
 * Tests FeedbackActivity, reached from the 我的 tab. The FAQ tab lists consumer questions and
 * reveals an answer only when its question is tapped. The form tab rejects empty content, takes
 * three pictures through the picker's result, refuses a fourth, and then submits.
 */
package com.torbelor.cusumers.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import com.lcw.library.imagepicker.ImagePicker;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** 我的 → 意见反馈: the FAQ tab and the feedback form with up to three pictures. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends Mine {

    private static FeedbackActivity feedback() {
        HomeFragmentActivity home = mine();
        click(home, R.id.user_help_layout);
        return next(home, FeedbackActivity.class);
    }

    @Test
    public void faqListsTheConsumerQuestions() {
        login();
        feedback();
        // Only consumer questions are listed; the merchant question must not appear.
        idleUntil(() -> screenTexts().contains("Q:如何查看商品溯源信息？"));
        assertTrue(screenTexts().contains("Q:支付后多久发货？"));
        assertTrue(!screenTexts().contains("Q:如何成为入驻商家？"));
        String answer = "付款成功后一般在48小时内发货，可在订单详情中查看物流信息。";
        // The answer stays hidden until its question is tapped.
        assertTrue(!screenTexts().contains(answer));
        tap("Q:支付后多久发货？");
        assertTrue(screenTexts().contains(answer));
    }

    @Test
    public void feedbackWithThreePictures() throws Exception {
        login();
        FeedbackActivity feedback = feedback();
        // Tabs and options are tapped by their text; submitting with no content fails first.
        tap("反馈问题");
        click(feedback, R.id.submit_button);
        assertEquals("请填写内容", toast());
        tap("产品建议");
        click(feedback, R.id.upload_image);
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        // The picker is started with a limit of three.
        assertEquals(3, ImagePicker.getInstance().getMaxCount());
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Three real 60×40 JPEGs in the cache stand for the chosen pictures.
            File f = new File(feedback.getCacheDir(), "pick" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(f.getPath());
        }
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        GridView grid = (GridView) view(feedback, R.id.file_grid_view);
        // Four cells: one per picture plus one more.
        idleUntil(() -> grid.getAdapter().getCount() == 4);
        click(feedback, R.id.upload_image);
        // With three pictures already added, the upload button refuses with a toast.
        assertEquals("最多只能上传3张图片", toast());
        type(feedback, R.id.content_edit, "扫码后页面加载慢");
        click(feedback, R.id.submit_button);
        waitToast("反馈成功");
        assertTrue(feedback.isFinishing());
    }
}
