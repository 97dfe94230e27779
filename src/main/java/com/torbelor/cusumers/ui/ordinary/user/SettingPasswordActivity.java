/*
 * Screen where a user sets a password by typing it twice. After ButterKnife binds the views,
 * setData installs two text watchers that enable the save button only while both fields hold at
 * least eight characters. A save tap runs the checks in save and, if they pass, posts the new
 * password. On an OK reply, the cached user profile is rewritten with hasPassword set to "Y" and
 * the success screen opens. Any other reply, or a reply that is not valid JSON, opens the failure
 * screen.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 */
public class SettingPasswordActivity extends BaseLoginTitleActivity {
    /**
     * These three fields are filled by the generated view injector and cleared again by its reset.
     */
    @InjectView(R.id.save_button)
    Button saveButton;
    @InjectView(R.id.pass_edit)
    EditText passEdit;
    @InjectView(R.id.agin_pass_edit)
    EditText aginPassEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stting_password);
        // Injection must come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.inject(this);
        // The watchers read all three injected fields, so setData has to run after inject.
        setData();
    }

    private void setData() {
        // This watcher and the one below share one rule: the button turns blue and enabled only
        // when both fields reach eight characters. Each one reads the other field from the
        // EditText, so either edit can flip the button. For example, typing the eighth character
        // into the first field enables the button only if the second field already holds eight or
        // more.
        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String passStr = aginPassEdit.getText().toString().trim();
                if (s.toString().length() >= 8 && passStr.length() >= 8) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                }
            }
        });

        // This watcher mirrors the one above with the roles swapped: here s is the confirm field
        // and the other value is read from passEdit.
        aginPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String passStr = passEdit.getText().toString().trim();
                if (s.toString().length() >= 8 && passStr.length() >= 8) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * The back action closes this screen without saving.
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
     * Sets the title text, the default back control and an empty right-hand title.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("设置密码");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * 保存
     */
    private void save() {
        // Both values are trimmed, so leading and trailing spaces count neither toward the length
        // nor toward the comparison.
        String pass = passEdit.getText().toString().trim();
        String aginPass = aginPassEdit.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure: password empty, then too
        // short, then confirmation empty, then too short, then mismatch, then the letter-and-digit
        // rule. Only one message is ever shown per tap.
        if (StringFormatUtil.isStringEmpty(pass)) {
            showMessage("请输入密码");
            return;
        } else {
            if (pass.length() < 8) {
                showMessage("密码太短");
                return;
            }
        }
        if (StringFormatUtil.isStringEmpty(aginPass)) {
            showMessage("请输入确认密码");
            return;
        } else {
            if (aginPass.length() < 8) {
                showMessage("确认密码太短");
                return;
            }
        }
        // Only reached when both values are at least eight characters, so a mismatch is reported
        // only after both lengths pass.
        if (!pass.equals(aginPass)) {
            showMessage("两次输入的密码不一致");
            return;
        }
        // Rejected whenever StringFormatUtil.isLetterDigit returns false; the message asks for
        // both digits and letters.
        if (!StringFormatUtil.isLetterDigit(pass)) {
            showMessage("密码需包含数字和字母");
            return;
        }

        // The form sends the new password twice as newPassword and confirmPassword, and
        // oldPassword as an empty value.
        final FormBody.Builder builder = new FormBody.Builder();
        builder.add("newPassword", pass);
        builder.add("confirmPassword", aginPass);
        builder.add("oldPassword", "");

        HttpTool.getInstance(this.getApplicationContext()).post(HttpUrl.UPDATE_PASSWORD, builder, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException e, boolean isShowError) {
                // A network failure shows a toast only when the callback's isShowError flag is
                // set; otherwise it is silent and no result screen opens.
                if (isShowError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("修改用户密码:", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // optString yields an empty string when "result" is missing, so a reply
                    // without it takes the failure branch.
                    if (json.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The cached profile is copied field by field from BaseData into a new
                        // JSON object, with hasPassword forced to "Y", and saved. Later reads of
                        // the user data then show that a password exists.
                        JSONObject object = new JSONObject();
                        object.put("headImg", BaseData.getInstance(SettingPasswordActivity.this).headImg);
                        object.put("userSex", BaseData.getInstance(SettingPasswordActivity.this).userSex);
                        object.put("userNick", BaseData.getInstance(SettingPasswordActivity.this).userNick);
                        object.put("userBirthday", BaseData.getInstance(SettingPasswordActivity.this).userBirthday);
                        object.put("userType", BaseData.getInstance(SettingPasswordActivity.this).userType);
                        object.put("isRealName", BaseData.getInstance(SettingPasswordActivity.this).isRealName);
                        object.put("telNo", BaseData.getInstance(SettingPasswordActivity.this).telNo);
                        object.put("userId", BaseData.getInstance(SettingPasswordActivity.this).userId);
                        object.put("hasPassword", "Y");
                        BaseData.getInstance(SettingPasswordActivity.this.getApplicationContext()).saveUserData(object.toString());
                        // This activity is not finished here, so it stays beneath the success
                        // screen.
                        startActivity(new Intent(SettingPasswordActivity.this, SettingPasswordSuccessActivity.class));
                    } else {
                        // The server's "title" text is shown as the toast, or an empty string if
                        // the reply has none.
                        String title = json.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                        startActivity(new Intent(SettingPasswordActivity.this, SettingPasswordFailedActivity.class));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is printed, then treated as a failed update.
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                    startActivity(new Intent(SettingPasswordActivity.this, SettingPasswordFailedActivity.class));
                }


            }
        });
    }

    /**
     * Wired to the save button by the generated view injector.
     */
    @OnClick(R.id.save_button)
    public void onViewClicked() {
        save();
    }
}
