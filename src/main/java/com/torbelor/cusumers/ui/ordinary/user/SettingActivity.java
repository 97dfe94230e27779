/*
 * Runs the settings screen: font size, picture and auto-play toggles, version check, cache
 * clearing, account entry and logout. onCreate binds views, reads the isPos extra, then setData
 * paints the current choices from private SharedPreferences files ("font", "picture",
 * "autoVideo"). Every tap goes through onViewClicked, which writes those same preference keys back
 * or opens a dialog. The version check posts a form request and compares the server's version
 * string with the same hard-coded version shown on screen. The clear-cache and logout flows reuse
 * one dialog layout, and logout wipes the cached user fields on the BaseData singleton and the
 * HTTP token.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.VersionData;
import com.torbelor.cusumers.ui.ordinary.user.dialog.UpdateDialog;
import com.torbelor.cusumers.utils.BaseDataCleanUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.SwitchButton;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.small_button)
    Button smallButton;
    @InjectView(R.id.middle_button)
    Button middleButton;

    @InjectView(R.id.big_button)
    Button bigButton;

    @InjectView(R.id.small_switch_button)
    SwitchButton smallSwitchButton;
    @InjectView(R.id.auto_switch_button)
    SwitchButton autoSwitchButton;

    @InjectView(R.id.verson_layout)
    RelativeLayout versonLayout;
    @InjectView(R.id.cach_text)
    TextView cachText;
    @InjectView(R.id.clear_layout)
    RelativeLayout clearLayout;
    @InjectView(R.id.protect_switch_button)
    SwitchButton protectSwitchButton;
    @InjectView(R.id.back_login_button)
    Button backLoginButton;

    @InjectView(R.id.verson_text)
    TextView versonText;
    /**
     * Created once per activity and filled in place by each version check. Fields from an earlier
     * successful check remain if a later response lists no matching entry.
     */
    VersionData versionData;

    /**
     * Set from the launching intent. It decides whether logout reopens the home activity, and it
     * is passed on to SafeActivity.
     */
    boolean isPos = false;
    @InjectView(R.id.account_layout)
    RelativeLayout accountLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Injection must come before setData and the token check, because both dereference the
        // bound view fields.
        ButterKnife.inject(this);

        versionData = new VersionData();

        getIntentData();
        setData();

        // Without a token there is no logged-in account, so the account row is removed from the
        // layout, not just hidden in place.
        if (!HttpTool.hasToken()) {
            accountLayout.setVisibility(View.GONE);
        }
    }

    private void getIntentData() {
        isPos = getIntent().getBooleanExtra("isPos", false);
    }

    private void setData() {
        // The shown version must match the "2.0.0" literal checkVerson compares against. Change
        // both together or every check will report an update.
        versonText.setText("V2.0.0");

        cachText.setText(BaseDataCleanUtil.getTotalCacheSize(this));

        SharedPreferences sharedPreferencesVideo = getSharedPreferences("autoVideo", Context.MODE_PRIVATE);
        // These toggles store 1 for on. The absent-key default of 0 and the value 2 written when
        // switching off both show as unchecked.
        if (sharedPreferencesVideo.getInt("state", 0) == 1) {
            autoSwitchButton.setChecked(true);
        } else {
            autoSwitchButton.setChecked(false);
        }

        SharedPreferences sharedPreferencesPicture = getSharedPreferences("picture", Context.MODE_PRIVATE);
        if (sharedPreferencesPicture.getInt("state", 0) == 1) {
            smallSwitchButton.setChecked(true);
        } else {
            smallSwitchButton.setChecked(false);
        }

        // If the stored font string is missing or not valid JSON, or has no "state" key, parsing
        // throws. The catch then leaves all three buttons with their layout styling.
        try {
            SharedPreferences sharedPreferencesFont = getSharedPreferences("font", Context.MODE_PRIVATE);
            String fontState = sharedPreferencesFont.getString("fontState", "");

            JSONObject jsonObject = new JSONObject(fontState);
            int state = jsonObject.getInt("state");
            // 1 selects small and 2 selects middle. Any other value, including the 3 written by
            // the big button, falls to the big branch.
            if (1 == state) {
                smallButton.setBackgroundResource(R.drawable.shape_bg_font_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);

                smallButton.setTextColor(getResources().getColor(R.color.blue_line));
                middleButton.setTextColor(getResources().getColor(R.color.black_linght));
                bigButton.setTextColor(getResources().getColor(R.color.black_linght));
            } else if (2 == state) {
                smallButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);

                smallButton.setTextColor(getResources().getColor(R.color.black_linght));
                middleButton.setTextColor(getResources().getColor(R.color.blue_line));
                bigButton.setTextColor(getResources().getColor(R.color.black_linght));
            } else {
                smallButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_select);

                smallButton.setTextColor(getResources().getColor(R.color.black_linght));
                middleButton.setTextColor(getResources().getColor(R.color.black_linght));
                bigButton.setTextColor(getResources().getColor(R.color.blue_line));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The title bar's left action just closes this screen.
     */
    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    /**
     * An empty right title leaves the right slot without text. onClickRight only defers to the
     * base behaviour.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("系统设置");
        setDefaultBack();
        setTitleRight("");

    }

    /**
     * Opens a modal confirmation that neither the back key nor an outside tap can dismiss, so only
     * the two buttons close it.
     */
    private void clearCach() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View relativeLayout = View.inflate(getApplication(), R.layout.dialog_white_data, null);
        builder.setView(relativeLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_text = (TextView) relativeLayout.findViewById(R.id.title_text);

        TextView content_text = (TextView) relativeLayout.findViewById(R.id.content_text);
        TextView content_1_text = (TextView) relativeLayout.findViewById(R.id.content_1_text);
        // The shared dialog layout has two content lines. Only the second one is used here.
        content_text.setVisibility(View.GONE);


        Button cancelButton = (Button) relativeLayout.findViewById(R.id.cancel_button);
        Button confrimButton = (Button) relativeLayout.findViewById(R.id.confrim_button);

        cancelButton.setText("取消");
        confrimButton.setText("确定");
        title_text.setText("清除缓存");
        content_1_text.setText("确定清除缓存");

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confrimButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The cache size is recomputed right after cleaning, so the label shows what
                // remains instead of being reset to a fixed value.
                BaseDataCleanUtil.cleanApplicationData(SettingActivity.this);

                cachText.setText(BaseDataCleanUtil.getTotalCacheSize(SettingActivity.this));
                showMessage("已清除缓存");
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same non-dismissable dialog as clearCach. Only confirming logs the user out.
     */
    private void outLogin() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View relativeLayout = View.inflate(getApplication(), R.layout.dialog_white_data, null);
        builder.setView(relativeLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView title_text = (TextView) relativeLayout.findViewById(R.id.title_text);

        TextView content_text = (TextView) relativeLayout.findViewById(R.id.content_text);
        TextView content_1_text = (TextView) relativeLayout.findViewById(R.id.content_1_text);

        content_text.setVisibility(View.GONE);

        Button cancelButton = (Button) relativeLayout.findViewById(R.id.cancel_button);
        Button confrimButton = (Button) relativeLayout.findViewById(R.id.confrim_button);

        cancelButton.setText("取消");
        confrimButton.setText("确定");
        title_text.setText("退出登录");
        content_1_text.setText("确定退出登录");

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confrimButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Both branches finish this screen, null the cached profile fields, clear the
                // token and dismiss the dialog. The isPos branch also calls clearHomePos first and
                // afterwards starts HomeFragmentActivity.
                if (isPos) {
                    clearHomePos();

                    finish();

                    // getInstance is called with this activity for every field. Each assignment
                    // clears one cached profile value so later screens do not show the old user.
                    BaseData.getInstance(SettingActivity.this).headImg = null;
                    BaseData.getInstance(SettingActivity.this).telNo = null;
                    BaseData.getInstance(SettingActivity.this).isRealName = null;
                    BaseData.getInstance(SettingActivity.this).userType = null;
                    BaseData.getInstance(SettingActivity.this).userNick = null;
                    BaseData.getInstance(SettingActivity.this).userSex = null;
                    BaseData.getInstance(SettingActivity.this).userBirthday = null;
                    BaseData.getInstance(SettingActivity.this).userId = null;
                    BaseData.getInstance(SettingActivity.this).hasPassword = null;

                    // Dropping the token is what makes HttpTool.hasToken false, which is the check
                    // onCreate uses to hide the account row.
                    HttpTool.clearToken();

                    dialog.dismiss();
                    // startActivity here runs after finish() has already been called, which is
                    // allowed because finish only schedules the activity's end.
                    Intent intent = new Intent(SettingActivity.this, HomeFragmentActivity.class);
                    startActivity(intent);
                } else {
                    finish();

                    BaseData.getInstance(SettingActivity.this).headImg = null;
                    BaseData.getInstance(SettingActivity.this).telNo = null;
                    BaseData.getInstance(SettingActivity.this).isRealName = null;
                    BaseData.getInstance(SettingActivity.this).userType = null;
                    BaseData.getInstance(SettingActivity.this).userNick = null;
                    BaseData.getInstance(SettingActivity.this).userSex = null;
                    BaseData.getInstance(SettingActivity.this).userBirthday = null;
                    BaseData.getInstance(SettingActivity.this).userId = null;
                    BaseData.getInstance(SettingActivity.this).hasPassword = null;

                    HttpTool.clearToken();

                    dialog.dismiss();

                }

            }
        });

    }

    /**
     * Posts a form with appUploadBelong set to "4" to the version endpoint. The callback either
     * updates versionData and may show the update dialog, or surfaces a message.
     */
    private void checkVerson() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appUploadBelong", "4");

        HttpTool.getInstance(this).post(HttpUrl.CHECK_VERSON, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean loadState) {
                // A network failure only produces a message when the callback's loadState flag is
                // true. Otherwise it stays silent.
                if (loadState) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("检查版本号:", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultRes = jsonObject.optString("result");
                    // Only an exact match with CommonResult.RESULT_OK reads the data object. A
                    // missing "data" or "appList" throws and is caught below.
                    if (resultRes.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = jsonObjectData.getJSONArray("appList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String appUploadType = jsonObject1.optString("appUploadType");
                            // Only entries whose appUploadType is "1" are copied. If several
                            // match, the last one in the array wins, because each overwrites the
                            // same fields.
                            if (appUploadType.equals("1")) {
                                versionData.appUploadName = jsonObject1.optString("appUploadName");
                                versionData.appUploadBelong = jsonObject1.optString("appUploadBelong");
                                versionData.appUploadPath = jsonObject1.optString("appUploadPath");
                                versionData.appUploadVersion = jsonObject1.optString("appUploadVersion");
                                versionData.appUploadType = jsonObject1.optString("appUploadType");
                            }

                        }

                        // An empty version string shows nothing at all. Any other string that is
                        // not exactly "2.0.0", newer or older, opens the update dialog. For
                        // example, "2.0.1" and "1.9.0" both do.
                        if (!StringFormatUtil.isStringEmpty(versionData.appUploadVersion)) {

                            if (!versionData.appUploadVersion.equals("2.0.0")) {
                                UpdateDialog.show(SettingActivity.this, versionData);
                            } else {
                                showMessage("已是最新版本");
                            }
                        }

                    } else {
                        // On a non-OK result the server's title is shown, but only when it is
                        // non-empty.
                        String title = jsonObject.optString("title");
                        if (!StringFormatUtil.isStringEmpty(title)) {
                            showMessage(title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * One handler serves every bound clickable view and branches on the view id. An id with no
     * case in the switch is received and ignored.
     */
    @OnClick({R.id.small_button, R.id.middle_button, R.id.big_button, R.id.small_switch_button, R.id.auto_switch_button, R.id.verson_layout, R.id.clear_layout, R.id.protect_switch_button, R.id.back_login_button, R.id.account_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.small_button:
                try {
                    // The choice is stored as a JSON string such as {"isFirst":true,"state":1}.
                    // setData reads the same shape back, and commit writes it synchronously before
                    // the buttons are restyled.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isFirst", true);
                    jsonObject.put("state", 1);
                    SharedPreferences sharedPreferences1 = getSharedPreferences("font", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit1 = sharedPreferences1.edit();
                    edit1.putString("fontState", jsonObject.toString());
                    edit1.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                smallButton.setBackgroundResource(R.drawable.shape_bg_font_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);

                smallButton.setTextColor(getResources().getColor(R.color.blue_line));
                middleButton.setTextColor(getResources().getColor(R.color.black_linght));
                bigButton.setTextColor(getResources().getColor(R.color.black_linght));

                // The message asks the user to restart the app for the new font size to apply,
                // since this screen only restyles its own three buttons.
                showMessage("修改成功，请关闭App重新进入");
                break;
            case R.id.middle_button:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isFirst", true);
                    jsonObject.put("state", 2);
                    SharedPreferences sharedPreferences1 = getSharedPreferences("font", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit1 = sharedPreferences1.edit();
                    edit1.putString("fontState", jsonObject.toString());
                    edit1.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                smallButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);

                smallButton.setTextColor(getResources().getColor(R.color.black_linght));
                middleButton.setTextColor(getResources().getColor(R.color.blue_line));
                bigButton.setTextColor(getResources().getColor(R.color.black_linght));

                showMessage("修改成功，请关闭App重新进入");
                break;
            case R.id.big_button:
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("isFirst", true);
                    jsonObject.put("state", 3);
                    SharedPreferences sharedPreferences1 = getSharedPreferences("font", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit1 = sharedPreferences1.edit();
                    edit1.putString("fontState", jsonObject.toString());
                    edit1.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                smallButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                middleButton.setBackgroundResource(R.drawable.shape_bg_font_no_select);
                bigButton.setBackgroundResource(R.drawable.shape_bg_font_select);

                smallButton.setTextColor(getResources().getColor(R.color.black_linght));
                middleButton.setTextColor(getResources().getColor(R.color.black_linght));
                bigButton.setTextColor(getResources().getColor(R.color.blue_line));

                showMessage("修改成功，请关闭App重新进入");
                break;
            case R.id.small_switch_button:
                SharedPreferences sharedPreferencesPicture = getSharedPreferences("picture", Context.MODE_PRIVATE);
                // A tap flips the stored state. 1 (on) becomes 2, and anything else, including the
                // absent-key default 0, becomes 1. The next setData shows the result.
                if (sharedPreferencesPicture.getInt("state", 0) == 1) {
                    SharedPreferences.Editor edit = sharedPreferencesPicture.edit();
                    edit.putInt("state", 2);
                    edit.commit();
                } else {
                    SharedPreferences.Editor edit = sharedPreferencesPicture.edit();
                    edit.putInt("state", 1);
                    edit.commit();
                }
                break;
            case R.id.auto_switch_button:
                SharedPreferences sharedPreferencesVideo = getSharedPreferences("autoVideo", Context.MODE_PRIVATE);
                // Same toggle rule as the picture switch, stored in the separate "autoVideo" file.
                if (sharedPreferencesVideo.getInt("state", 0) == 1) {
                    SharedPreferences.Editor edit = sharedPreferencesVideo.edit();
                    edit.putInt("state", 2);
                    edit.commit();
                } else {
                    SharedPreferences.Editor edit = sharedPreferencesVideo.edit();
                    edit.putInt("state", 1);
                    edit.commit();
                }
                break;
            case R.id.verson_layout:
                checkVerson();
                break;
            case R.id.clear_layout:
                clearCach();
                break;
            case R.id.back_login_button:
                outLogin();

                break;
            case R.id.account_layout:
                // The isPos flag is forwarded unchanged, so SafeActivity sees the same launch
                // context this screen got.
                Intent intent = new Intent(this, SafeActivity.class);
                intent.putExtra("isPos", isPos);
                startActivity(intent);
                break;
        }
    }
}
