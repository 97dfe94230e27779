/*
 * Shows a screen where the user enters an SMS code for a phone number passed in the Intent,
 * together with an optional third-party id and a state flag. When every digit has been entered,
 * the code is posted to the login endpoint; on success the user data and token are saved and
 * clearLogin is called, and on failure the server's title is shown. A 60-second CountDownTimer
 * locks the resend option and then turns the time text into a button that calls requestCode, which
 * restarts the timer only when the server accepts the request. The timer is cancelled in
 * onDestroy.
 */
package com.torbelor.cusumers.ui.ordinary.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.inputview.VerificationCodeInputView;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {
    TextView timeText;

    TextView resetText;

    VerificationCodeInputView codeView;

    CountDownTimer countDownTimer;

    String tel;

    TextView userTelText;

    ImageView backImage;

    String openId;

    String wechatState;

    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the value set two lines above instead of adding to it, so the final
        // flags are a full-screen layout with a light status bar, and LAYOUT_STABLE is not kept.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The Intent is read before initView because initView shows tel in userTelText.
        getIntentData();
        initView();
        // initNoch runs after initView because its callback changes backImage's layout params, and
        // backImage is only assigned in initView.
        initNoch();
    }

    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // On a screen with a notch, the back button is moved down by a top margin of 75,
                // given in pixels.
                if (notchScreenInfo.hasNotch) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backImage.getLayoutParams();
                    layoutParams.topMargin = 75;
                    backImage.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 获取intent传过来的值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        tel = intent.getStringExtra("tel");
        // When the extra is missing, state becomes 0, which later selects the "openid" form key
        // rather than "alipayUserId".
        state = intent.getIntExtra("state", 0);
        openId = intent.getStringExtra("openId");
        wechatState = intent.getStringExtra("wechatState");
    }

    /**
     * 初始化组件
     */
    private void initView() {
        timeText = (TextView) findViewById(R.id.time_text);
        resetText = (TextView) findViewById(R.id.reset_text);
        codeView = (VerificationCodeInputView) findViewById(R.id.code_view);
        userTelText = (TextView) findViewById(R.id.user_tel_text);
        backImage = (ImageView) findViewById(R.id.back);
        backImage.setOnClickListener(this);
        codeView.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // onComplete passes the full code, so login starts at once and no submit button is
                // needed.
                gologin(content);
            }

            @Override
            public void onInput() {
            }

        });

        // The timer runs for 60000 ms with a tick every 1000 ms and starts right away, so
        // resending stays locked for about a minute after the screen opens.
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时，剩余多少秒。
                long time = millisUntilFinished / 1000;
                timeText.setTextColor(getResources().getColor(R.color.hinttext));
                timeText.setText("接收验证码大约需要" + time + "s");
                // The listener is removed on every tick, so tapping the text during the countdown
                // does nothing.
                timeText.setOnClickListener(null);
            }

            @Override
            public void onFinish() {
                //这里倒计时结束。请点击按钮，重新发送验证码
                countDownTimer.cancel();
                timeText.setText("重新获取");
                timeText.setTextColor(getResources().getColor(R.color.blue));
                // Once the timer ends, the text becomes clickable, and onClick sends the
                // R.id.time_text case to requestCode.
                timeText.setOnClickListener(LoginCodeActivity.this);
            }
        }.start();
        userTelText.setText(tel);
    }

    private void gologin(String code) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("telNo", tel);
        builder.add("smsCode", code);
        builder.add("smsType", "1");
        // A third-party id is added only when openId is non-empty; state 0 sends it as "openid",
        // and any other value sends it as "alipayUserId".
        if (!StringFormatUtil.isStringEmpty(openId)) {
            if (state == 0) {
                builder.add("openid", openId);
            } else {
                builder.add("alipayUserId", openId);
            }
        }

        HttpTool.getInstance(this).post(HttpUrl.USER_LOGIN, builder, new
                HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean isError) {
                        // When isError is false, the failure is ignored without any message.
                        if (isError) {
                            showMessage("网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString returns "" when "result" is missing, so such a reply goes
                            // to the failure branch.
                            if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {// 验证正确登录
                                // If "data" is missing, getJSONObject throws, and the catch below
                                // only prints the stack trace; nothing is saved and no message is
                                // shown.
                                JSONObject object = jsonObject.getJSONObject("data");
                                BaseData.getInstance(getApplicationContext()).saveUserData(object.toString());
                                // The user data and token are stored before clearLogin runs.
                                HttpTool.saveToken(object.optString("authortoken"));
                                clearLogin();

                            } else {// 验证失败，显示提示
                                // The reset hint is shown only after the server rejects a code.
                                resetText.setVisibility(View.VISIBLE);
                                String title = jsonObject.optString("title");
                                showMessage(title);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 访问服务器发送短信验证码
     */
    private void requestCode() {
        // The saved area is read from the "homelocation" preferences and is sent as an empty
        // string if none was ever stored.
        SharedPreferences preferences = getSharedPreferences("homelocation", MODE_PRIVATE);
        String  area = preferences.getString("area", "");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("telNo", tel);
        builder.add("regAddr", area);
        HttpTool.getInstance(this).post(HttpUrl.USER_REQUEST_CODE, builder, new
                HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean isError) {
                        if (isError) {
                            showMessage("网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.e("获取短信验证码:", result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                                // The countdown restarts only when the server confirms the
                                // request, and that locks resending again through onTick.
                                countDownTimer.start();
                            } else {
                                String title = jsonObject.optString("title");
                                showMessage(title);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further onTick and onFinish calls from touching this
        // activity's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen, and the time text, which is clickable only after the
        // countdown ends, asks for a new code.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.time_text:
                requestCode();
                break;
        }
    }
}
