/*
 * Runs the user profile screen. It binds the profile views, opens a photo pop-up from the head
 * image and a gender pop-up from the gender row, and uploads a chosen picture as the new avatar. A
 * picture comes back through onActivityResult, which turns the result into a local file path and
 * passes it to sendFile. sendFile posts the file as a multipart form; on an OK reply it stores the
 * returned path in userPath and loads it into headImage. The loading indicator shown at the start
 * of sendFile is dismissed in each onSuccess branch, and in onFailure only when isIntercept is
 * true.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.house.user.popwindow.SelectGenderPop;
import com.torbelor.cusumers.ui.house.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.view.CircleImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataActivity extends BaseLoginTitleActivity {
    /**
     * These fields are package-private because UserDataActivity$$ViewInjector assigns them
     * directly; renaming or retyping one needs the matching change there.
     */
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.left_nick_view)
    TextView leftNickView;
    @InjectView(R.id.nick_name_edit)
    EditText nickNameEdit;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.name_layout)
    RelativeLayout nameLayout;
    @InjectView(R.id.name_view)
    View nameView;
    @InjectView(R.id.card_text)
    TextView cardText;
    @InjectView(R.id.card_layout)
    RelativeLayout cardLayout;
    @InjectView(R.id.card_view)
    View cardView;
    @InjectView(R.id.gender_text)
    TextView genderText;
    @InjectView(R.id.select_gender_layout)
    RelativeLayout selectGenderLayout;
    @InjectView(R.id.birth_day_text)
    TextView birthDayText;
    @InjectView(R.id.birth_day_layout)
    RelativeLayout birthDayLayout;
    @InjectView(R.id.birth_day_view)
    View birthDayView;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.authentication_text)
    TextView authenticationText;
    @InjectView(R.id.save_button)
    Button saveButton;

    /**
     * Both pop-ups stay null until their first click, then they are reused.
     */
    TakePhotoPop takePhotoPop;
    SelectGenderPop selectGenderPop;

    String userPath;//网络图片的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Must come after setContentView, since injection looks up required views in the inflated
        // layout.
        ButterKnife.inject(this);
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("个人信息");
        setDefaultBack();
        setTitleRight("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK fall through, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            String path = null;
            switch (requestCode) {
                // For request 1700 the path comes from TakePictureUtil and not from the Intent; a
                // null path skips the upload.
                case 1700:
                    path = TakePictureUtil.getPicturePath();
                    if (path != null) {
                        sendFile(path);
                    }
                    break;
                // For request 1701 the returned content URI is resolved to a file path through the
                // MediaStore DATA column.
                case 1701:
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    int index = cursor.getColumnIndex(proj[0]);
                    // path stays null when the cursor has no rows or lacks the column, and the
                    // upload is then skipped.
                    if (cursor.moveToFirst() && index != -1) {
                        path = cursor.getString(index);
                    }
                    cursor.close();
                    if (path != null) {
                        sendFile(path);
                    }
                    break;
            }
        }
    }

    //提交图片
    private void sendFile(String url) {
        // Shows the loading indicator that the callback branches below dismiss.
        showLoad();
        //发送文件
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        File file = new File(url);
        // The part is sent under form field userImgFile, with the file's own name and an image/png
        // content type.
        RequestBody userImgFile = RequestBody.create(MediaType.parse("image/png"), file);
        multipartBodyBuilder.addFormDataPart("userImgFile", file.getName(), userImgFile);
        HttpTool.getInstance(this).postFile(HttpUrl.USER_HEAD_UPLOAD, multipartBodyBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isIntercept) {
                // Only intercepted failures dismiss the loader and show the network message.
                if (isIntercept) {
                    dismissLoad();
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("头像上传:", result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // optString returns an empty string for a missing key, so equals cannot throw
                    // here, and a missing result counts as a failure.
                    String success = jsonObject.optString("result");
                    if (success.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        userPath = data.optString("path");
                        // Memory and disk caching are turned off so the avatar is fetched fresh
                        // even if the server returns the same URL; head_pic is shown if loading
                        // fails.
                        Glide.with(UserDataActivity.this).load(userPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_pic).into(headImage);
                        dismissLoad();
                    } else {
                        dismissLoad();
                        // On a result that is not OK, the server's title field becomes the message
                        // shown.
                        String title = jsonObject.optString("title");
                        showMessage(title);
                    }
                } catch (JSONException e) {
                    dismissLoad();
                    showMessage("网络异常,请稍后再试");
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick({R.id.head_image, R.id.save_button, R.id.select_gender_layout})
    public void onViewClicked(View view) {
        // 防止双击
        if (!ClickUtil.isFastClick()) {
            return;
        }
        // The three ids match those listed in the OnClick annotation, so each bound click lands in
        // one of these cases.
        switch (view.getId()) {
            case R.id.head_image:
                // The pop-up is created on the first tap and shown anchored to the tapped view.
                if (takePhotoPop == null) {
                    takePhotoPop = new TakePhotoPop(this);
                }
                takePhotoPop.show(view);
                break;
            case R.id.save_button:

                break;
            case R.id.select_gender_layout:

                if (selectGenderPop == null) {
                    selectGenderPop = new SelectGenderPop(this);
                }
                selectGenderPop.show(view);
                break;
        }
    }
}
