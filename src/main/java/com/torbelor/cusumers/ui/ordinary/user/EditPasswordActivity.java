/*
 * Lets the user change the password from three text fields, then opens a success or failure screen
 * depending on the server's reply. Watchers enable the save button only while all three entries
 * reach eight characters. A save tap reaches onViewClicked, which runs save: the local checks run
 * in a fixed order, and a form is posted only if every check passes. The JSON reply decides which
 * result screen starts, and this screen is not finished, so it stays beneath that screen.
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

public class EditPasswordActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.old_pass_edit)
    EditText oldPassEdit;
    @InjectView(R.id.new_pass_edit)
    EditText newPassEdit;
    @InjectView(R.id.confrim_pass_edit)
    EditText confrimPassEdit;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        // inject must follow setContentView because it finds views in the inflated layout, and
        // setData must follow inject because the watchers read the bound fields.
        ButterKnife.inject(this);
        setData();
    }

    /**
     * Each of the three watchers applies the same rule from its own field's side. The button gets
     * the active background and is enabled only when the edited text, counted as typed with spaces
     * included, and the other two fields, trimmed, are all at least 8 long. For example, old and
     * new at 8 with confirm at 7 leaves it disabled.
     */
    private void setData() {
        oldPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String new_psw = newPassEdit.getText().toString().trim();
                String confrm_pass = confrimPassEdit.getText().toString().trim();

                if (editable.toString().length() < 8 || new_psw.length() < 8 || confrm_pass.length() < 8) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                }
            }
        });

        newPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String old_pass = oldPassEdit.getText().toString().trim();
                String confrm_pass = confrimPassEdit.getText().toString().trim();

                if (editable.toString().length() < 8 || old_pass.length() < 8 || confrm_pass.length() < 8) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                }
            }
        });
        confrimPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String old_pass = oldPassEdit.getText().toString().trim();
                String new_psw = newPassEdit.getText().toString().trim();

                if (editable.toString().length() < 8 || old_pass.length() < 8 || new_psw.length() < 8) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                }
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
        setTitleMiddle("修改密码");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * 修改密码
     */
    private void save() {
        // Each field is checked for emptiness before length, then the match, then the
        // letter-and-digit rule; the first failing check shows its message and returns, so one
        // message appears per tap.
        String old_pass = oldPassEdit.getText().toString().trim();
        String new_psw = newPassEdit.getText().toString().trim();
        String confrm_pass = confrimPassEdit.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(old_pass)) {
            showMessage("请输入旧密码");
            return;
        }

        if (old_pass.length() < 8) {
            showMessage("旧密码太短");
            return;
        }

        if (StringFormatUtil.isStringEmpty(new_psw)) {
            showMessage("请输入新密码");
            return;
        }

        if (new_psw.length() < 8) {
            showMessage("新密码太短");
            return;
        }

        if (StringFormatUtil.isStringEmpty(confrm_pass)) {
            showMessage("请输入确认密码");
            return;
        }

        if (confrm_pass.length() < 8) {
            showMessage("确认密码太短");
            return;
        }
        // Only new and confirm are compared. Because they must be equal, the letter-and-digit
        // check on the new password below also covers the confirm value.
        if (!new_psw.equals(confrm_pass)) {
            showMessage("两次输入的新密码和旧不一致");
            return;
        }

        if (!StringFormatUtil.isLetterDigit(old_pass)) {
            showMessage("旧密码需包含数字和字母");
            return;
        }

        if (!StringFormatUtil.isLetterDigit(new_psw)) {
            showMessage("新密码需包含数字和字母");
            return;
        }

        // All three trimmed values are sent as form fields, the confirm value included although it
        // was already matched here.
        FormBody.Builder params = new FormBody.Builder();
        params.add("newPassword", new_psw);
        params.add("confirmPassword", confrm_pass);
        params.add("oldPassword", old_pass);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.UPDATE_PASSWORD, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isRequest) {
                // A failure is shown to the user only when isRequest is true; otherwise nothing is
                // reported.
                if (isRequest) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("修改用户密码:", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // optString returns a string instead of throwing when the key is absent, so
                    // only a body that is not valid JSON reaches the catch below.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        startActivity(new Intent(EditPasswordActivity.this, EditPasswordSuccessActivity.class));
                    } else {
                        // Any other result shows the server's title field as a toast and opens the
                        // failure screen on top of this one.
                        String message = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), message);
                        startActivity(new Intent(EditPasswordActivity.this, EditPasswordFailedActivity.class));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON gets the same toast text as a network failure.
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }
        });
    }


    /**
     * The injector's listener calls this on a save tap.
     */
    @OnClick(R.id.save_button)
    public void onViewClicked() {
        save();
    }
}
