/*
 * Shows and edits the logged-in user's profile: nickname, masked phone number, gender and head
 * image. onCreate binds the views and fills them from the stored user data in BaseData. A head
 * image tap asks for camera and storage permissions, then offers a photo chooser whose result is
 * uploaded, and the returned URL is kept in userPath. The gender row opens a picker whose choice
 * comes back through OnResult. Save posts nickname, gender and head image, then writes a rebuilt
 * user record back to BaseData and closes the screen.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.SelectGenderPop;
import com.torbelor.cusumers.ui.ordinary.user.popwindow.TakePhotoPop;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.utils.oss.UploadHelper;
import com.torbelor.cusumers.utils.picture.TakePictureUtil;
import com.torbelor.cusumers.view.CircleImageView;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料页面
 */

public class UserDataActivity extends BaseLoginTitleActivity implements SelectGenderPop.OnResultData {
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
    TakePhotoPop takePhotoPop;
    SelectGenderPop selectGenderPop;


    /**
     * Requested together when the head image is tapped; the photo chooser opens only after
     * getPermissions reports them granted.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Anchor for the photo popup. It is set by the head image click before permissions are
     * requested, so getPermissions has a view to show the popup against.
     */
    View view;
    /**
     * URL of a newly uploaded head image. It stays null until an upload succeeds, and save then
     * falls back to the stored image.
     */
    String userPath;
    /**
     * Raw gender code ("M" or another value) from the picker. save reads the label text rather
     * than this field.
     */
    String gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Views must be injected before setData, which writes into them.
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        // Empty stored values clear the field rather than showing a placeholder.
        if (StringFormatUtil.isStringEmpty(BaseData.getInstance(this).userNick)) {
            nickNameEdit.setText("");
        } else {
            nickNameEdit.setText(BaseData.getInstance(this).userNick);
        }

        if (StringFormatUtil.isStringEmpty(BaseData.getInstance(this).telNo)) {
            telText.setText("");
        } else {
            // Keeps the first three and the characters from index seven onward, hiding four in
            // between. For example, "12345678901" becomes "123****8901". The number must have at
            // least seven characters for the second substring call.
            String phone = BaseData.getInstance(this).telNo.substring(0, 3) + "****" +
                    BaseData.getInstance(this).telNo.substring(7, BaseData.getInstance(this).telNo.length());
            telText.setText(phone);
        }

        if (StringFormatUtil.isStringEmpty(BaseData.getInstance(this).userSex)) {
            genderText.setText("");
        } else {
            // Only "M" shows the male label; any other non-empty code shows the female label.
            if (BaseData.getInstance(this).userSex.equals("M")) {
                genderText.setText("男");
            } else {
                genderText.setText("女");
            }
        }

        if (StringFormatUtil.isStringEmpty(BaseData.getInstance(this).headImg)) {
            headImage.setImageResource(R.mipmap.head_pic);
        } else {
            // Glide refuses to start a load for a destroyed activity, so the call is skipped then.
            // Both caches are turned off, so the image is fetched from the URL every time.
            if (!isDestroyed()) {
                Glide.with(this).load(BaseData.getInstance(this).headImg)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.mipmap.head_pic).into(headImage);
            }
        }

        //昵称输入过滤
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text and compares it with its filtered form, instead of
                // looking only at the changed range.
                String s1 = nickNameEdit.getText().toString();
                String s2 = StringFormatUtil.stringFilter(s1);
                if (!s1.equals(s2)) {
                    // setText fires this watcher again. The equality check ends that loop once
                    // filtering changes nothing. The cursor is moved to the end because setText
                    // resets the selection.
                    nickNameEdit.setText(s2);
                    nickNameEdit.setSelection(s2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
        // An empty right title leaves the title bar's right-hand action showing no text.
        setTitleRight("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no upload starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // This request code uses the path that TakePictureUtil recorded for the photo
                // instead of reading the returned intent.
                case 1700:
                    sendFile(TakePictureUtil.getPicturePath());
                    break;
                // This request code reads the content Uri in the returned intent and resolves it
                // to a file path through MediaStore.
                case 1701:
                    Uri uri = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Only the DATA column is queried. The first row's value is taken as the
                    // image's file path, and the cursor is closed before the upload starts.
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    sendFile(picturePath);
                    break;
            }
        }
    }

    /**
     * 上传文件
     */
    private void sendFile(String realPath) {
        // The loading indicator is shown here and closed by whichever callback fires, success or
        // failure.
        showLoad();
        new UploadHelper(new UploadHelper.OnOssResult() {
            @Override
            public void onResultFaile(final ClientException clientException, final ServiceException serviceException) {
                // Failure may be reported off the main thread, so messages and dismissing the
                // loader are posted to the UI thread. Both messages can show if both exceptions
                // are set.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (clientException != null) {
                            showMessage("网络异常，请检查网络");
                        }

                        if (serviceException != null) {
                            showMessage("网络异常，请稍后再试");
                        }
                        dismissLoad();
                    }
                });
            }

            @Override
            public void onResultSuccess(final String url) {
                dismissLoad();
                // Set before the image is shown, so a later save sends this URL even if the
                // preview load fails.
                userPath = url;
                // 回到主线程显示到图片控件
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            Glide.with(UserDataActivity.this).load(url).skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_pic).into(headImage);
                        }
                    }
                });

            }

            @Override
            public void onResultProgress(int progress) {

            }
        });
        UploadHelper.uploadPortrait(realPath);
    }

    /**
     * 保存
     */
    private void save() {
        // Both values are final because the HTTP callback reads them later. The gender is taken
        // from the visible label, not from the gender field.
        final String name = nickNameEdit.getText().toString().trim();
        final String gender = genderText.getText().toString().trim();
        FormBody.Builder builder = new FormBody.Builder();
        // The head image sent is the new upload if there is one, else the stored image, else an
        // empty string.
        if (StringFormatUtil.isStringEmpty(userPath)) {
            if (StringFormatUtil.isStringEmpty(BaseData.getInstance(this).headImg)) {
                builder.add("headImg", "");
            } else {
                Log.e("headImage", BaseData.getInstance(this).headImg);
                builder.add("headImg", BaseData.getInstance(this).headImg);
            }
        } else {
            builder.add("headImg", userPath);
        }
        builder.add("userNick", name);
        // Any label other than the male one, including an empty label, is sent as "F".
        if (gender.equals("男")) {
            builder.add("userSex", "M");
        } else {
            builder.add("userSex", "F");
        }
        // Sends the form to the profile update endpoint. Nothing is stored locally until the
        // server answers.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.UPDATE_USER_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNewWork) {
                // A failure toast appears only when the callback flags it as a network failure.
                // Other failures are silent.
                if (isNewWork) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("修改用户信息:", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // On failure the server's "title" text is shown and the screen stays open for
                    // another try.
                    if (object.optString("result").equals(CommonResult.RESULT_OK)) {
                        // Rebuilds the full user record. The edited nickname, gender and head
                        // image replace the stored ones, and every other field is copied from
                        // BaseData, so saveUserData gets a complete record.
                        JSONObject object1 = new JSONObject();
                        if (!StringFormatUtil.isStringEmpty(userPath)) {
                            object1.put("headImg", userPath);
                        } else {
                            object1.put("headImg", BaseData.getInstance(UserDataActivity.this).headImg);
                        }
                        if (gender.equals("男")) {
                            object1.put("userSex", "M");
                        } else {
                            object1.put("userSex", "F");
                        }
                        object1.put("userNick", name);
                        object1.put("userBirthday", BaseData.getInstance(UserDataActivity.this).userBirthday);
                        object1.put("userType", BaseData.getInstance(UserDataActivity.this).userType);
                        object1.put("isRealName", BaseData.getInstance(UserDataActivity.this).isRealName);
                        object1.put("telNo", BaseData.getInstance(UserDataActivity.this).telNo);
                        object1.put("userId", BaseData.getInstance(UserDataActivity.this).userId);
                        object1.put("hasPassword", BaseData.getInstance(UserDataActivity.this).hasPassword);

                        // The record is saved before finish, so screens that read BaseData next
                        // see the new profile.
                        BaseData.getInstance(getApplicationContext()).saveUserData(object1.toString());
                        showMessage("修改成功");
                        finish();
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        });

    }

    @Override
    public void getPermissions(boolean always) {
        super.getPermissions(always);
        if (!always) {
            // The popup is created on first use and reused afterward.
            if (takePhotoPop == null) {
                takePhotoPop = new TakePhotoPop(this);
            }
            takePhotoPop.show(view);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("请开启照相机权限")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();

                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                            intent.setData(Uri.fromParts("package", getPackageName(), null));

                            startActivity(intent);
                            dialog.dismiss();
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    @OnClick({R.id.head_image, R.id.select_gender_layout, R.id.save_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_image:
                // Stores the clicked view for getPermissions, which shows the popup anchored to it
                // once the permission result arrives.
                this.view = view;
                requestPermissions(permissions);
                break;
            case R.id.select_gender_layout:
                // The picker is created once, with this activity registered to receive the choice
                // through OnResult.
                if (selectGenderPop == null) {
                    selectGenderPop = new SelectGenderPop(this);
                    selectGenderPop.setOnResultData(this);
                }
                selectGenderPop.show(view);
                break;
            case R.id.save_button:
                save();
                break;
        }
    }

    /**
     * 触摸时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch hides the soft keyboard before the event is passed on, so the keyboard
        // closes when the user taps outside the nickname field. The null check skips this before
        // the window's decor view exists.
        if (this.getWindow().peekDecorView() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getWindow().peekDecorView().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void OnResult(String data) {
        this.gender = data;
        if (data.equals("M")) {
            genderText.setText("男");
        } else {
            genderText.setText("女");
        }
    }

}
