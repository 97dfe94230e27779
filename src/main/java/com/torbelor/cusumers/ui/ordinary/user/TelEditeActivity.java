/*
 * Changes the phone number on the server. One field takes the new number, another the SMS code, a
 * text link requests the code and a button submits both. Two text watchers keep the button enabled
 * only while both fields have the expected lengths, and onClick sends the link to requestCode and
 * the button to save after checking the number. A successful code request starts a 60-second
 * countdown that disables the link until it ends, and onDestroy cancels that timer. A successful
 * change wipes the cached profile in BaseData and the HTTP token, and the isPos extra decides
 * which follow-up runs and whether the home screen opens.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:编辑手机号码界面
 */
public class TelEditeActivity extends BaseLoginTitleActivity implements View.OnClickListener {
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.get_code_text)
    TextView getCodeText;
    @InjectView(R.id.code_edit)
    EditText codeEdit;
    @InjectView(R.id.save_button)
    Button saveButton;
    /**
     * Read from the launching intent's "isPos" extra, defaulting to false. After a successful
     * change it chooses editTlePos() plus opening HomeFragmentActivity over editTle() alone.
     */
    boolean isPos = false;
    /**
     * Set only when a code request succeeds, so it stays null until then, which is why onDestroy
     * checks it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_edit);
        // Must follow setContentView so the views exist, and must precede setData, which
        // dereferences the injected fields.
        ButterKnife.inject(this);
        getIntentData();
        setData();
    }


    private void getIntentData() {
        isPos = getIntent().getBooleanExtra("isPos", false);
    }


    private void setData() {
        saveButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // Runs after every edit of the number field. The save button is enabled only when this
        // field's raw text has exactly 11 characters and the trimmed code has exactly 6; otherwise
        // it gets the grey background and is disabled.
        telEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher measures the number untrimmed but the code trimmed. With 11 number
                // characters, a code reading "123456 " counts as 6 here but as 7 in the code
                // watcher, so the state depends on which field changed last.
                String codeStr = codeEdit.getText().toString().trim();
                if (s.toString().length() == 11 && codeStr.length() == 6) {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_button_5);
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button1);
                    saveButton.setEnabled(false);
                }
            }
        });

        // Mirrors the number watcher, so whichever field is edited last sets the button state.
        // With 11 number characters, typing the sixth code digit enables the button and deleting
        // one disables it.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String telStr = telEdit.getText().toString().trim();
                if (s.toString().length() == 6 && telStr.length() == 11) {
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
     * 请求短信验证码
     */
    private void requestCode(String tel) {
        FormBody.Builder payLoadBuilder = new FormBody.Builder();
        payLoadBuilder.add("telNo", tel);

        // The callbacks run when the request completes. A failure shows the generic network
        // message only when HttpTool passes showError as true.
        HttpTool.getInstance(this).post(HttpUrl.UPDATA_USER_CODE, payLoadBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean showError) {
                if (showError) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取短信验证码:", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // optString returns an empty string for a missing "result" key, so such a
                    // reply takes the else branch and shows the server's "title" text.
                    if (obj.optString("result").equals(CommonResult.RESULT_OK)) {
                        // Counts down 60000 ms in 1000 ms steps. start() returns the timer itself,
                        // and that is the object onDestroy later cancels.
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long l) {
                                // Integer division truncates the remaining milliseconds to whole
                                // seconds, for example 59850 ms displays as 59.
                                int time = (int) (l / 1000);
                                getCodeText.setTextColor(getResources().getColor(R.color.hinttext));
                                getCodeText.setText("接收验证码大约需要" + time + "s");
                                // Removing the listener on each tick stops the link from sending
                                // another request while the countdown runs.
                                getCodeText.setOnClickListener(null);
                            }

                            @Override
                            public void onFinish() {
                                countDownTimer.cancel();
                                getCodeText.setText("重新获取");
                                getCodeText.setTextColor(getResources().getColor(R.color.blue));
                                // Re-attaching the activity as the listener re-arms the link that
                                // onTick disabled.
                                getCodeText.setOnClickListener(TelEditeActivity.this);
                            }
                        }.start();
                    } else {
                        String title = obj.optString("title");
                        showMessage(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("网络异常,请稍后再试");
                }
            }
        });
    }

    /**
     * 更换手机号
     */
    private void save() {
        // Repeats the two number checks from onClick. The code is only checked for being
        // non-empty, since its length already gates the button.
        String tel = telEdit.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(tel)) {
            showMessage("请输入手机号");
            return;
        }
        if (!StringFormatUtil.isMobileNumber(tel)) {
            showMessage("请输入正确的手机号");
            return;
        }
        String codeStr = codeEdit.getText().toString().trim();
        if (StringFormatUtil.isStringEmpty(codeStr)) {
            showMessage("请输入验证码");
            return;
        }
        FormBody.Builder payLoadBuilder = new FormBody.Builder();
        payLoadBuilder.add("telNo", tel);
        payLoadBuilder.add("smsCode", codeStr);
        // smsType is sent as the fixed value "2". telNo and smsCode are the trimmed field values.
        payLoadBuilder.add("smsType", "2");

        HttpTool.getInstance(this).post(HttpUrl.EDIT_TEL_NUMBER, payLoadBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean showError) {
                if (showError) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.e("更换手机号:", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("更换成功");
                        // Both branches clear the same BaseData profile fields and the HTTP token
                        // after their own follow-up call. Only the isPos branch then starts
                        // HomeFragmentActivity.
                        if (isPos) {
                            editTlePos();
                            BaseData.getInstance(TelEditeActivity.this).headImg = null;
                            BaseData.getInstance(TelEditeActivity.this).telNo = null;
                            BaseData.getInstance(TelEditeActivity.this).isRealName = null;
                            BaseData.getInstance(TelEditeActivity.this).userType = null;
                            BaseData.getInstance(TelEditeActivity.this).userNick = null;
                            BaseData.getInstance(TelEditeActivity.this).userSex = null;
                            BaseData.getInstance(TelEditeActivity.this).userBirthday = null;
                            BaseData.getInstance(TelEditeActivity.this).userId = null;
                            BaseData.getInstance(TelEditeActivity.this).hasPassword = null;
                            HttpTool.clearToken();
                            Intent intent = new Intent(TelEditeActivity.this, HomeFragmentActivity.class);
                            startActivity(intent);

                        } else {
                            editTle();
                            BaseData.getInstance(TelEditeActivity.this).headImg = null;
                            BaseData.getInstance(TelEditeActivity.this).telNo = null;
                            BaseData.getInstance(TelEditeActivity.this).isRealName = null;
                            BaseData.getInstance(TelEditeActivity.this).userType = null;
                            BaseData.getInstance(TelEditeActivity.this).userNick = null;
                            BaseData.getInstance(TelEditeActivity.this).userSex = null;
                            BaseData.getInstance(TelEditeActivity.this).userBirthday = null;
                            BaseData.getInstance(TelEditeActivity.this).userId = null;
                            BaseData.getInstance(TelEditeActivity.this).hasPassword = null;
                            HttpTool.clearToken();
                        }

                    } else {
                        String title = obj.optString("title");
                        showMessage(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("网络异常,请稍后再试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is null unless a code request succeeded. Cancelling it stops onTick and
        // onFinish from touching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft() {
        // The back arrow only closes the screen; a running countdown is then cancelled in
        // onDestroy.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("更换手机号码");
        setDefaultBack();
        setTitleRight("");
    }

    @Override
    public void onClick(View view) {
        // Both ids get this listener in setData. The code link loses it during a countdown, so
        // that case only fires when no countdown is running.
        switch (view.getId()) {
            case R.id.save_button:
                save();
                break;
            case R.id.get_code_text:
                String tel = telEdit.getText().toString().trim();
                // An empty or malformed number stops here with a message, and no request is sent.
                if (StringFormatUtil.isStringEmpty(tel)) {
                    showMessage("请输入手机号");
                    return;
                }
                if (!StringFormatUtil.isMobileNumber(tel)) {
                    showMessage("请输入正确的手机号");
                    return;
                }
                requestCode(tel);
                break;
        }
    }
}
