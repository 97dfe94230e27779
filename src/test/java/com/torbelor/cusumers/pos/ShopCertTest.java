/*
 * Robolectric tests of shop certification for a merchant who is already real-named. The main test
 * steps through the industry, business licence, bank account, brand, seniority, production permit,
 * company media and company details screens. It ends on the merchant home and checks the stored
 * shop through server calls. The other tests cover three more things: the validation order on the
 * company screen, the reopening of stored details from shop management, and the video and picture
 * limits on the media step. Each step is reached with follow, and the server state is set up
 * directly with call and server.putObject. Helpers build the media step, find a grid's upload
 * tile, and feed in a picked video with a chosen duration.
 */
package com.torbelor.cusumers.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.VideoView;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lcw.library.imagepicker.ImagePicker;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.ui.ordinary.user.RecorderActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.mate.BrandActivity;
import com.torbelor.cusumers.ui.pos.mate.BusinessActivity;
import com.torbelor.cusumers.ui.pos.mate.CompanyActilvity;
import com.torbelor.cusumers.ui.pos.mate.CompanyInfoActivity;
import com.torbelor.cusumers.ui.pos.mate.ProductionMateInfoActivity;
import com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity;
import com.torbelor.cusumers.ui.pos.mate.SeniorityActivity;
import com.torbelor.cusumers.ui.pos.mate.UploadCompanyActivity;
import com.torbelor.cusumers.ui.pos.mate.been.CompanyVideoBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/** POS-CERT-LICENSE … POS-CERT-COMPANY: a real-named merchant certifies the shop step by step and lands on the merchant home. */
@RunWith(RobolectricTestRunner.class)
public class ShopCertTest extends PosTest {

    /** tel logged in, real name certified and a draft shop, entered as UserFragement keeps qryRealNameInfo; the industry step. */
    static Activity realNamedIndustryStep(String tel) throws Exception {
        // Sets up the server state for a real-named merchant in order. It makes a draft shop with
        // industry "01", stores three small ID files of types "01" to "03", submits the real-name
        // data that refers to those files, and then saves the real-name info on the device.
        login(tel);
        call("addUserShopInfoFrist", "industryCode", "01");
        JSONArray files = new JSONArray();
        for (String kind : new String[]{"01", "02", "03"}) {
            files.put(new JSONObject().put("userFileType", kind).put("userFileUrl",
                    server.putObject("/idcards/" + tel + kind + ".jpg", new byte[]{1, 2, 3})));
        }
        call("userRealName", "idCard", "33010619900101123X", "userName", "王芳", "idAddress", "杭州市西湖区",
                "userFileList", files.toString());
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData(
                call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").toString());
        return Robolectric.buildActivity(SelectIndustryActivity.class).setup().get();
    }

    @Test
    public void certifiedShopOpensTheMerchantHome() throws Exception {
        Activity industry = realNamedIndustryStep("13909000021");
        until(() -> screenTexts().contains("食品饮料"));
        tap(viewWithText("食品饮料"));
        tap(industry, R.id.nex_button);

        Activity business = follow(BusinessActivity.class);
        // The licence picture loads into the view after it is picked, so the test waits for the
        // drawable before moving on.
        photo(business, R.id.head_image, 1200, 800);
        DeleteImageView licence = business.findViewById(R.id.head_image);
        until(() -> licence.getImg().getDrawable() != null);
        tap(business, R.id.next_button);

        Activity bank = follow(CompanyInfoActivity.class);
        // The bank fields are checked one at a time, in a fixed order: account name, then account
        // number, then bank. Each tap stops at the first empty field, so each field is filled only
        // after its own toast.
        tap(bank, R.id.next_button);
        toastIs("请输入对公账户名称");
        ((EditText) bank.findViewById(R.id.name_edit)).setText("杭州王芳食品有限公司");
        tap(bank, R.id.next_button);
        toastIs("请输入对公账号");
        ((EditText) bank.findViewById(R.id.account_edit)).setText("6222020200112233445");
        tap(bank, R.id.next_button);
        toastIs("请输入对公账户开户行");
        ((EditText) bank.findViewById(R.id.bank_edit)).setText("工商银行西湖支行");
        tap(bank, R.id.next_button);

        Activity brand = follow(BrandActivity.class);
        // The brand step needs no check here; one picture in the first line is enough.
        photo(brand, R.id.line1_layout, 800, 600);
        tap(brand, R.id.next_button);

        Activity seniority = follow(SeniorityActivity.class);
        tap(seniority, R.id.next_button);
        toastIs("请上传企业开户许可证");
        // The seniority step refuses to continue until its first picture is added.
        photo(seniority, R.id.line1_layout, 800, 600);
        tap(seniority, R.id.next_button);

        Activity permits = follow(ProductionMateInfoActivity.class);
        photo(permits, R.id.line2_layout, 800, 600);
        tap(permits, R.id.next_button);

        Activity media = follow(UploadCompanyActivity.class);
        tap(media, R.id.next_button);
        toastIs("请上传公司宣传图片");
        // The media step checks its requirements in order: promotional pictures first, then the
        // business pictures. The 8000 ms video in between does not stop the step.
        photo(media, uploadTile(media, R.id.pictrue_grid_view), 1024, 768);
        video(media, 8_000);
        tap(media, R.id.next_button);
        toastIs("请上传公司业务介绍");
        photo(media, uploadTile(media, R.id.business_grid_view), 1024, 768);
        tap(media, R.id.next_button);

        Activity company = follow(CompanyActilvity.class);
        EditText name = company.findViewById(R.id.comy_name_edit);
        // The company screen arrives prefilled. The name ends with the certified person's name
        // plus the chosen industry, and the credit code starts with "91".
        assertTrue(name.getText().toString().endsWith("王芳食品饮料有限公司"));
        assertTrue(((EditText) company.findViewById(R.id.compy_credit_edit)).getText().toString().startsWith("91"));
        ((EditText) company.findViewById(R.id.address_edit)).setText("杭州市西湖区文三路1号");
        tap(company, R.id.next_button);
        toastIs("上传成功");
        follow(HomePosFragmentActivity.class);

        JSONObject shop = call("qryUserShopInfo", "shopId", BaseCompanyData.getInstance(company).shopId)
                .getJSONObject("data").getJSONObject("shopInfo");
        assertEquals("工商银行西湖支行", shop.getString("accountbank"));
        Set<String> kinds = new HashSet<>();
        JSONArray files = shop.getJSONArray("shopFileList");
        // Collects the file types in a set, so the check ignores order and repeats. Seven distinct
        // types must have come from the steps above.
        for (int i = 0; i < files.length(); i++) kinds.add(files.getJSONObject(i).getString("shopFileType"));
        assertEquals(new HashSet<>(Arrays.asList("01", "02", "04", "12", "06", "07", "08")), kinds);
        // The first shop that qryShopByStaff lists carries the company name that was kept on the
        // company screen.
        assertEquals(name.getText().toString(), call("qryShopByStaff").getJSONObject("data").getJSONArray("shopList")
                .getJSONObject(0).getString("shopName"));
    }

    @Test
    public void companyDetailsAreChecked() throws Exception {
        login("13909000022");
        Activity company = Robolectric.buildActivity(CompanyActilvity.class).setup().get();
        EditText name = company.findViewById(R.id.comy_name_edit);
        // Text containing "!" is rejected as a whole, leaving the name field empty.
        name.setText("王芳食品!");
        assertEquals("", name.getText().toString());
        // A row with an empty first cell taps next and expects that toast. Any other row names a
        // field and the text to put in it. Because fields stay filled, each tap hits the next
        // rule. For example, "wangfang" fails the email check until a valid address moves the
        // check on to the address. An association code of 11 characters is refused, while 18
        // characters are accepted; the screen then asks for the company credit code.
        String[][] steps = {{"", "请输入企业名称"}, {"comy_name_edit", "王芳食品"}, {"mailbox_edit", "wangfang"}, {"", "请输入正确的企业邮箱"},
                {"mailbox_edit", "wf@example.com"}, {"", "请输入企业地址"}, {"address_edit", "杭州市文三路1号"},
                {"complaint_url_edit", "ts.example.com"}, {"", "请输入正确的投诉链接"},
                {"complaint_url_edit", "http://ts.example.com"}, {"saile_edit", "shop"}, {"", "请输入正确的电商销售链接"},
                {"saile_edit", "https://shop.example.com"}, {"credit_edit", "51330000MJ8"}, {"", "请输入正确的协会社会信用代码"},
                {"credit_edit", "51330000MJ88888888"}, {"", "请输入企业社会信用代码"}};
        for (String[] step : steps) {
            if (step[0].isEmpty()) {
                tap(company, R.id.next_button);
                toastIs(step[1]);
            } else {
                ((EditText) company.findViewById(company.getResources().getIdentifier(step[0], "id", company.getPackageName())))
                        .setText(step[1]);
            }
        }
    }

    @Test
    public void shopManagementReviewsTheStoredDetails() throws Exception {
        // merchantHome gives a merchant with a shop. Its files and bank details are then stored
        // directly, so the shop management screens can be checked against them.
        Activity home = merchantHome("13909000023", "管理小铺");
        String shopId = BaseCompanyData.getInstance(home).shopId;
        JSONArray files = new JSONArray();
        for (String kind : new String[]{"01", "04", "06", "08"}) {
            files.put(new JSONObject().put("shopFileType", kind).put("shopUrlType", "01").put("sortNumber", "0")
                    .put("shopFileUrl", server.putObject("/shops/" + shopId + "_" + kind + ".jpg", new byte[]{1, 2, 3})));
        }
        // The list of file types passed here has to match the four files built above.
        call("addUserShopInfoSecond", "shopId", shopId, "shopFileList", files.toString(), "shopFileTypeList", "01,04,06,08");
        call("addUserShopInfoThird", "shopId", shopId, "accountName", "管理小铺有限公司", "accountNum", "6222000011112222",
                "accountbank", "农业银行", "shopAdress", "杭州市上城区1号", "shopCredit", "91330102MA2B000000");
        until(() -> screenTexts().contains("店铺管理"));
        // The shop management entry opens the same certification chain, starting at
        // BusinessActivity.
        tapRow(home, R.id.menu_grid_view, "店铺管理");
        Activity business = follow(BusinessActivity.class);
        DeleteImageView licence = business.findViewById(R.id.head_image);
        // The stored licence file loads into the picture, so the test waits for it to appear.
        until(() -> licence.getImg().getDrawable() != null);
        tap(business, R.id.next_button);
        Activity bank = follow(CompanyInfoActivity.class);
        // The bank screen shows the stored account name. Only the bank is changed, and the last
        // assert checks that the change was saved.
        assertEquals("管理小铺有限公司", ((EditText) bank.findViewById(R.id.name_edit)).getText().toString());
        ((EditText) bank.findViewById(R.id.bank_edit)).setText("建设银行");
        tap(bank, R.id.next_button);
        Activity step = bank;
        // Passes through the remaining steps without editing anything; the stored data satisfies
        // each step's checks.
        for (Class<? extends Activity> next : Arrays.asList(BrandActivity.class, SeniorityActivity.class,
                ProductionMateInfoActivity.class, UploadCompanyActivity.class)) {
            step = follow(next);
            tap(step, R.id.next_button);
        }
        Activity company = follow(CompanyActilvity.class);
        // The company name is prefilled with the shop's name rather than being derived from the
        // real name.
        assertEquals("管理小铺", ((EditText) company.findViewById(R.id.comy_name_edit)).getText().toString());
        tap(company, R.id.next_button);
        toastIs("上传成功");
        follow(HomePosFragmentActivity.class);
        assertEquals("建设银行", call("qryUserShopInfo", "shopId", shopId).getJSONObject("data").getJSONObject("shopInfo")
                .getString("accountbank"));
    }

    @Test
    public void recordedVideoIsUploaded() throws Exception {
        Activity media = mediaStep("13909000024");
        tap(uploadTile(media, R.id.video_grid_view));
        tap(viewWithText("拍摄视频"));
        // A camera and a high-quality profile for camera 0 are registered before the recorder
        // screen is followed, so that the recorder can be set up.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, 2, 2, 8_000_000, 30, 1280, 720, 3, 128_000, 48_000, 2));
        Activity recorder = follow(RecorderActivity.class);
        SurfaceView preview = recorder.findViewById(R.id.main_surface_view);
        // Robolectric's fake surface holder only collects callbacks, so surfaceCreated is called
        // here by hand to let the recorder start its preview.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        // The first tap starts recording and the second tap, 2.5 seconds later, stops it.
        tap(recorder, R.id.play_text);
        Thread.sleep(2500);
        tap(recorder, R.id.play_text);
        String recorded = shadowOf((VideoView) recorder.findViewById(R.id.video_view)).getVideoPath();
        // Writes 4096 bytes to the path the recorder chose, so the upload has real content whose
        // size can be checked.
        Files.write(new File(recorded).toPath(), new byte[4096]);
        tap(recorder, R.id.confrim_text);
        until(recorder::isFinishing);
        // The finished recorder's result is handed to the media screen by hand, as Robolectric
        // does not deliver it.
        shadowOf(media).receiveResult(recorder.getIntent(), shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        until(() -> !screenTexts().contains("请稍后"));
        CompanyVideoBeen uploaded = (CompanyVideoBeen) ((GridView) media.findViewById(R.id.video_grid_view)).getAdapter().getItem(0);
        // Removes the server base from the uploaded URL to get the object key. The stored object
        // must be the 4096 bytes written above.
        assertEquals(4096, server.object(uploaded.url.substring(server.base.length())).length);
    }

    @Test
    public void promotionalPicturesStopAtFive() throws Exception {
        Activity media = mediaStep("13909000025");
        ArrayList<String> five = new ArrayList<>();
        // Writes five real 800x600 JPEG files so the picked paths can be decoded.
        for (int i = 0; i < 5; i++) {
            File picture = new File(media.getCacheDir(), "promo" + i + ".jpg");
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            five.add(picture.getPath());
        }
        tap(uploadTile(media, R.id.pictrue_grid_view));
        tap(viewWithText("从相册选择"));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns all five paths in one picker result, which brings the grid to its limit.
        shadowOf(media).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, five));
        until(() -> !screenTexts().contains("请稍后"));
        tap(uploadTile(media, R.id.pictrue_grid_view));
        // A sixth tap on the upload tile is refused.
        toastIs("公司宣传图片最多上传5张");
    }

    /** A draft shop's media step, opened as ProductionMateInfoActivity opens it with nothing uploaded yet. */
    private static Activity mediaStep(String tel) throws Exception {
        login(tel);
        call("addUserShopInfoFrist", "industryCode", "01");
        BaseCompanyData.getInstance(RuntimeEnvironment.getApplication()).saveCompanyData(
                call("qryRealNameInfo").getJSONObject("data").getJSONObject("realNameInfo").toString());
        // Passes empty lists for all three media extras, so every grid starts with only its upload
        // tile.
        return Robolectric.buildActivity(UploadCompanyActivity.class, new Intent()
                .putParcelableArrayListExtra("pagateFileBeenList", new ArrayList<>())
                .putParcelableArrayListExtra("companyVideoBeenList", new ArrayList<>())
                .putParcelableArrayListExtra("businessFileBeenList", new ArrayList<>())).setup().get();
    }

    /** The upload tile that ends a media grid. */
    static android.view.View uploadTile(Activity screen, int grid) {
        GridView g = screen.findViewById(grid);
        // The upload tile is the last child of the grid, after any pictures already added.
        return g.getChildAt(g.getChildCount() - 1).findViewById(R.id.upload_image);
    }

    /** The person picks a video of the given length from the album through TakeVideoPop; the picker hands it back. */
    static void video(Activity screen, long millis) throws Exception {
        // The video file holds 2048 zero bytes; its length is taken from the shadow metadata, not
        // from its content.
        File movie = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "shop" + millis + ".mp4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), new byte[2048]);
        // Maps any file descriptor to the key "video", so the duration registered under that key
        // is what the screen reads. For example, video(media, 8_000) reports a duration of 8000
        // ms.
        DataSource.setFileDescriptorTransform((fd, offset) -> "video");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("video"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        tap(uploadTile(screen, R.id.video_grid_view));
        tap(viewWithText("从相册选择"));
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(Arrays.asList(movie.getPath()))));
        // Waits for the loading text to go away, so the upload has finished before the caller
        // continues.
        until(() -> !screenTexts().contains("请稍后"));
    }
}
