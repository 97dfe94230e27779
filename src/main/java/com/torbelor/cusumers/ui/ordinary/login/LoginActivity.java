/*
 * A login screen that supports SMS code login, phone plus password login, and WeChat or Alipay
 * authorization. Which phone login runs depends on whether the password row (passLayout) is
 * visible. The password row is expanded and collapsed by an animated height change, and two text
 * watchers keep the underline colours and the login button state in step with the fields. A
 * third-party login yields an id that requestTel sends to the server, using the state field to
 * choose the form key. A successful login stores the user JSON and token, then calls clearLogin().
 * If the screen is launched with an openId extra, it shows only phone entry and passes the
 * authorization extras on to LoginCodeActivity.
 */
package com.torbelor.cusumers.ui.ordinary.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.PhoneEditText;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    PhoneEditText telEdit;//手机号输入框
    RelativeLayout loginLayout;//登录按钮布局
    ImageView deleteImage, backImage;//手机输入框删除图标，返回图标
    ImageView passDeleteImage, passShowImage;//密码输入框删除,隐藏显示图标
    EditText passEdit;//密码框
    View lineView, passLineView;//输入框下划线
    TextView passWordText;//验证码和密码登录方式切换
    TextView loginText;//登录按钮文字,获取验证码或登录
    LinearLayout otherLoginLayout;//其他登录方式
    RelativeLayout passLayout;//密码登录布局
    RelativeLayout weixinLayout;//微信登录按钮布局
    RelativeLayout alipayLayout;//支付宝登录按钮布局
    RelativeLayout showHiddenLayout;//显示隐藏密码布局
    String passWroid;//密码
    String account;//账号
    /**
     * Screen density scale factor, read once in initView and used only to turn the 60 dp expanded
     * height of the password row into pixels.
     */
    float mDensity;
    /**
     * Target height in pixels of the password row when expanded. It is 60 dp times density,
     * rounded by adding 0.5 before truncation; for example, density 3.0 gives (int) 180.5 = 180.
     */
    int mHiddenViewMeasuredHeight;
    /**
     * Whether the password is shown as plain text. It starts false, so the field is masked, and
     * onClick flips it each time the show/hide toggle is tapped.
     */
    boolean isShow = false;
    /**
     * Set from the launching intent, then overwritten by the WeChat or Alipay button before
     * authorization starts. authListener and requestTel read it to decide how to treat the
     * returned id.
     */
    int state = 0;//0 微信登录 1支付宝登录
    /**
     * If this is non-empty at startup, the screen runs in binding mode: initView hides the other
     * login options and the password toggle, and requestCode forwards this id with state and
     * wechatState.
     */
    String openId;//微信与支付宝登录id
    /**
     * Never inspected here; it is read from the intent and passed on to LoginCodeActivity only in
     * binding mode.
     */
    String wechatState;//微信是否绑定手机号码 0未绑定
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // checkLogin may call finish(), but that only marks the activity to close. onCreate still
        // goes on to read extras, inflate the layout and bind views.
        super.onCreate(savedInstanceState);
        checkLogin();
        getIntentData();
        setContentView(R.layout.activity_login);
        //透明状态栏,深色状态栏图标
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setSystemUiVisibility replaces the whole flag set, so the call a few lines below
        // overrides this one. The final flags are LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, which
        // gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds.
        // With a transparent colour and the fullscreen layout, the content extends under the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // initView must run after setContentView because it looks up views. initNoch must run
        // after initView because its callback changes backImage.
        initView();
        initNoch();
    }

    private void initNoch() {
        // Lets the layout extend into the notch cutout. The callback then pushes the back button
        // down only when a notch is reported; other devices keep the margin set in the layout.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    // The cast requires backImage's parent in activity_login to be a LinearLayout.
                    // The margin of 75 is in raw pixels and is not scaled by mDensity.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backImage.getLayoutParams();
                    params.topMargin = 75;
                    backImage.setLayoutParams(params);
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // Missing extras give state 0 and null openId and wechatState, which is the normal launch,
        // not binding mode.
        state = intent.getIntExtra("state", 0);
        openId = intent.getStringExtra("openId");
        wechatState = intent.getStringExtra("wechatState");
    }

    private void checkLogin() {
        // If a token is already stored, there is nothing to log into, so the screen closes itself.
        // The return only leaves this method, not onCreate.
        if (HttpTool.hasToken()) {
            finish();
            return;
        }
    }

    private void initView() {
        telEdit = findViewById(R.id.user_tel_edit);
        loginLayout = findViewById(R.id.user_login_btn);
        deleteImage = findViewById(R.id.delete_image);
        passWordText = findViewById(R.id.password_text);
        lineView = findViewById(R.id.line_view);
        passEdit = findViewById(R.id.pass_word_edit);
        passLayout = findViewById(R.id.pass_word_layout);
        passDeleteImage = findViewById(R.id.delete_pass_image);
        passShowImage = findViewById(R.id.show_pass_image);
        passLineView = findViewById(R.id.line_pass_view);
        loginText = findViewById(R.id.login_text);
        showHiddenLayout = findViewById(R.id.show_hidden_layout);
        weixinLayout = findViewById(R.id.weixin_login_layout);
        alipayLayout = findViewById(R.id.alipay_login_layout);
        otherLoginLayout = findViewById(R.id.other_login_layout);
        // Every listener set here is this activity, so all taps go through onClick, which
        // dispatches on the view id.
        loginLayout.setOnClickListener(this);
        deleteImage.setOnClickListener(this);
        passWordText.setOnClickListener(this);
        passDeleteImage.setOnClickListener(this);
        showHiddenLayout.setOnClickListener(this);
        passEdit.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        backImage = findViewById(R.id.back);
        backImage.setOnClickListener(this);
        findViewById(R.id.service_text).setOnClickListener(this);//注册协议
        findViewById(R.id.privacy_text).setOnClickListener(this);//隐私协议
        telEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone text is trimmed and cached in account so the password watcher can also
                // read it. The branches below depend on which login mode is active, decided by the
                // visibility of the password row.
                account = s.toString().trim();
                if(passLayout.getVisibility() == View.VISIBLE){
                    // In password mode, when both fields are non-empty, the underlines turn blue
                    // and the button depends on phone length. For example, with a password
                    // entered, typing the 13th character enables the button and deleting back to
                    // 12 disables it.
                    if(!StringFormatUtil.isStringEmpty(account) && !StringFormatUtil.isStringEmpty(passWroid)){
                        if(account.length() > 0){
                            lineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                        }
                        if(passWroid.length() > 0){
                            passLineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                        }
                        if (account.length() >= 13 && passWroid.length() > 0) {
                            loginLayout.setEnabled(true);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_button);
                        } else {
                            loginLayout.setEnabled(false);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                        }
                    }else{
                        // Each empty field greys its own underline and disables the button on its
                        // own, so clearing either field is enough to disable login.
                        if(StringFormatUtil.isStringEmpty(account)){
                            lineView.setBackgroundColor(getResources().getColor(R.color.darkgrey));
                            loginLayout.setEnabled(false);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                        }else{
                            lineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                        }
                        if (StringFormatUtil.isStringEmpty(passWroid)){
                            passLineView.setBackgroundColor(getResources().getColor(R.color.darkgrey));
                            loginLayout.setEnabled(false);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                        }else{
                            passLineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                        }
                    }
                }else{
                    // Code mode only needs the phone number. The underline turns blue on any
                    // input, and the button is enabled from 13 trimmed characters.
                    if (account.length() > 0) {
                        lineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                    } else {
                        lineView.setBackgroundColor(getResources().getColor(R.color.darkgrey));
                    }
                    if (account.length() >= 13) {
                        loginLayout.setEnabled(true);
                        loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_button);
                    } else {
                        loginLayout.setEnabled(false);
                        loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                    }
                }

                // This check uses the untrimmed text. The clear icon shows for 1 to 12 characters
                // and hides when the field is empty or has 13 or more; for example, length 5 shows
                // it and length 13 hides it.
                if (s.toString().length() > 0) {
                    if(s.toString().length() >= 13){
                        deleteImage.setVisibility(View.GONE);
                    }else{
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    deleteImage.setVisibility(View.GONE);
                }
            }
        });

        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed. passWordLogin reads and trims its own copy from the field when
                // it sends the request.
                passWroid = s.toString();
                // The clear and show icons are visible only while the password has text.
                if (passWroid.length() > 0) {
                    passDeleteImage.setVisibility(View.VISIBLE);
                    passShowImage.setVisibility(View.VISIBLE);
                } else {
                    passDeleteImage.setVisibility(View.GONE);
                    passShowImage.setVisibility(View.GONE);
                }
                // This only matters in password mode. In code mode the row is collapsed and the
                // button depends on the phone number alone.
                if(passLayout.getVisibility() == View.VISIBLE){
                    if(StringFormatUtil.isStringEmpty(account) || StringFormatUtil.isStringEmpty(passWroid)){
                        // When the phone is empty, only the phone underline is greyed, even if the
                        // password is empty too. The password underline is greyed only when a
                        // phone number is present.
                        if(StringFormatUtil.isStringEmpty(account)){
                            lineView.setBackgroundColor(getResources().getColor(R.color.darkgrey));
                            loginLayout.setEnabled(false);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                        }else if(StringFormatUtil.isStringEmpty(passWroid)){
                            passLineView.setBackgroundColor(getResources().getColor(R.color.darkgrey));
                            loginLayout.setEnabled(false);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                        }
                    }else{
                        // With both fields non-empty, the button is enabled only for a phone of 13
                        // or more characters. For a shorter phone nothing changes here, so the
                        // button keeps the state the phone watcher last gave it.
                        if (account.length() >= 13 && passWroid.length() > 0) {
                            lineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                            passLineView.setBackgroundColor(getResources().getColor(R.color.blue_line));
                            loginLayout.setEnabled(true);
                            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_button);
                        }
                    }
                }
            }
        });

        mDensity = getResources().getDisplayMetrics().density;
        mHiddenViewMeasuredHeight = (int) (mDensity * 60 + 0.5);

        //openId为空显示所有登录方式,反之，只显示密码登录
        if(!StringFormatUtil.isStringEmpty(openId)){
            otherLoginLayout.setVisibility(View.GONE);
            passWordText.setVisibility(View.GONE);
        }
    }

    private void login() {
        String tel = telEdit.getPhoneText();
        if (StringFormatUtil.isStringEmpty(tel)) {
            showMessage("请输入手机号");
        } else if (!StringFormatUtil.isMobileNumber(tel)) {
            showMessage("请输入正确的手机号");
        } else {
            // The server is contacted only for a number that passes isMobileNumber. Empty and
            // malformed input each get their own message.
            requestCode(tel);
        }
    }

    /**
     * 请求验证码
     */
    private void requestCode(String telno) {
        // The registration area is read from the private preferences file "homelocation" under the
        // key "area". If nothing was saved, an empty string is sent as regAddr.
        SharedPreferences sharedPreferences = getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        String addressStr = sharedPreferences.getString("area", "");
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        formBuilder.add("telNo", telno);
        formBuilder.add("regAddr", addressStr);
        HttpTool.getInstance(this).post(HttpUrl.USER_REQUEST_CODE, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                // Only network errors are reported to the user; any other failure ends silently.
                if (isNetworkError) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseStr) {
                Log.e("获取短信验证码:", responseStr);
                try {
                    JSONObject result = new JSONObject(responseStr);
                    // Any result other than RESULT_OK shows the server's title text. A body that
                    // is not valid JSON is only printed as a stack trace.
                    if (result.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The code is entered on LoginCodeActivity. This screen is not finished,
                        // so it stays beneath that one.
                        Intent intent = new Intent(LoginActivity.this, LoginCodeActivity.class);
                        intent.putExtra("tel", telno);
                        //授权登录
                        if(!StringFormatUtil.isStringEmpty(openId)){
                            intent.putExtra("state",state);
                            intent.putExtra("openId",openId);
                            intent.putExtra("wechatState",wechatState);
                        }
                        startActivity(intent);
                    } else {
                        String title = result.optString("title");
                        showMessage(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 密码登录
     */
    private void passWordLogin() {
        String tel = telEdit.getPhoneText();
        // The password is trimmed here, so surrounding spaces are not sent. An all-space password
        // counts as empty and shows the prompt instead.
        String userpwd = passEdit.getText().toString().trim();

        if (StringFormatUtil.isStringEmpty(tel)) {
            showMessage("请输入手机号");
        } else if (!StringFormatUtil.isMobileNumber(tel)) {
            showMessage("请输入正确的手机号");
        } else if (StringFormatUtil.isStringEmpty(userpwd)) {
            showMessage("请输入密码");
        } else {
            okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
            formBuilder.add("telNo", tel);
            // Password login posts to the login endpoint with an empty smsCode and smsType "1",
            // alongside the password.
            formBuilder.add("smsCode", "");
            formBuilder.add("smsType", "1");
            formBuilder.add("password", userpwd);
            HttpTool.getInstance(this).post(HttpUrl.USER_LOGIN, formBuilder, new HttpTool.onHttpCallBack() {
                @Override
                public void onFailure(IOException e, boolean isNetworkError) {
                    if (isNetworkError) {
                        showMessage("网络异常,请稍后再试");
                    }
                }

                @Override
                public void onSuccess(String responseStr) {
                    try {
                        JSONObject result = new JSONObject(responseStr);
                        if (result.optString("result").equals(CommonResult.RESULT_OK)) {
                            // getJSONObject throws if data is missing, which lands in the catch
                            // with no message shown. On success the user JSON is saved and the
                            // "authortoken" value is stored before clearLogin() is called.
                            JSONObject jsonObject = result.getJSONObject("data");
                            BaseData.getInstance(getApplicationContext()).saveUserData(jsonObject.toString());
                            HttpTool.saveToken(jsonObject.optString("authortoken"));
                            clearLogin();
                        } else {
                            String title = result.optString("title");
                            showMessage(title);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 展开动画
     */
    private void animateOpen(View v) {
        // The row is made visible first so the growth from 0 height can be seen. The labels switch
        // to password mode at once, before the animation ends.
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createDropAnimator(v, 0, mHiddenViewMeasuredHeight);
        valueAnimator.start();
        loginText.setText("登录");
        passWordText.setText("验证码登录");
        // The icons are hidden even if the field still has text; the password watcher shows them
        // again on the next edit.
        passDeleteImage.setVisibility(View.GONE);
        passShowImage.setVisibility(View.GONE);
        if (telEdit.getText().toString().length() >= 11 && passEdit.getText().toString().length() > 0) {
            loginLayout.setEnabled(true);
            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_button);
        } else {
            loginLayout.setEnabled(false);
            loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
        }
        passLineView.setVisibility(View.VISIBLE);
    }

    /**
     * 收起动画
     */
    private void animateClose(final View v) {
        // The row shrinks from its current height to 0. Its visibility stays VISIBLE until the end
        // callback, so a login tap during the animation still goes to passWordLogin.
        ValueAnimator valueAnimator = createDropAnimator(v, v.getHeight(), 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The code-mode labels and the GONE state are applied only after the row has fully
                // collapsed.
                v.setVisibility(View.GONE);
                loginText.setText("获取验证码");
                passWordText.setText("密码登录");
                passLineView.setVisibility(View.GONE);
                if (telEdit.getText().toString().length() >= 11) {
                    loginLayout.setEnabled(true);
                    loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_button);
                } else {
                    loginLayout.setEnabled(false);
                    loginLayout.setBackgroundResource(R.drawable.shape_bg_radius_blue_no_button);
                }
            }
        });
        valueAnimator.start();
    }

    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Uses the default ValueAnimator duration. Each frame writes the animated integer as the
        // view's height in pixels and reapplies the layout params so the parent lays out again.
        // The height stays at the end value, for example 0 after closing, which is why animateOpen
        // starts from 0.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * 请求协议网址
     */
    private void requestWeb() {
        // Fetches the URL and title of one agreement and opens it in WebViewActivity. The three
        // codes are posted as given, and this version is bound to the service agreement link.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("agreeArea", "01");
        formBuilder.add("dictionariesdetailValue", "01");
        formBuilder.add("dictionariesNo", "DIC00000032");
        // The application context is used for the request and for toasts, while the login requests
        // pass the activity itself.
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseStr) {
                Log.e("获取协议内容:", responseStr);
                try {
                    JSONObject objects = new JSONObject(responseStr);
                    if (objects.optString("result").equals(CommonResult.RESULT_OK)) {
                        // A missing data, url or agreeTitle field throws JSONException, so the tap
                        // has no visible effect beyond the stack trace.
                        JSONObject jsonArray = objects.getJSONObject("data");
                        String url = jsonArray.getString("url");
                        String agreeTitle = jsonArray.getString("agreeTitle");
                        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                        intent.putExtra("paramValue", url);
                        // type is 3 here and 4 in requestWeb1. Apart from the url and title, it is
                        // the only extra that differs between the two pages.
                        intent.putExtra("type", 3);
                        intent.putExtra("agreeTitle", agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = objects.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 请求协议网址
     */
    private void requestWeb1() {
        // Identical to requestWeb except for the "02" codes and web view type 4. It is bound to
        // the privacy link.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("agreeArea", "02");
        formBuilder.add("dictionariesdetailValue", "02");
        formBuilder.add("dictionariesNo", "DIC00000032");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseStr) {
                Log.e("获取协议内容:", responseStr);
                try {
                    JSONObject objects = new JSONObject(responseStr);
                    if (objects.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonArray = objects.getJSONObject("data");
                        String url = jsonArray.getString("url");
                        String agreeTitle = jsonArray.getString("agreeTitle");
                        Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                        intent.putExtra("paramValue", url);
                        intent.putExtra("type", 4);
                        intent.putExtra("agreeTitle", agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = objects.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // ClickUtil.isFastClick gates every click. When it returns false, the click is dropped
        // before any case runs.
        if(!ClickUtil.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.user_login_btn:
                // The visibility of the password row is the only flag for login mode: GONE
                // requests an SMS code, and any other state tries password login.
                if (passLayout.getVisibility() == View.GONE) {
                    login();
                } else {
                    passWordLogin();
                }
                break;
            case R.id.delete_image:
                // Clearing the text fires the phone watcher, which greys the underline, disables
                // the button and hides this icon.
                telEdit.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.password_text:
                // Toggles between the modes. While the close animation runs, the row is still
                // VISIBLE, so a second tap starts a close again rather than an open.
                if (passLayout.getVisibility() == View.VISIBLE) {
                    animateClose(passLayout);
                } else {
                    animateOpen(passLayout);
                }
                break;
            case R.id.delete_pass_image:
                passEdit.setText("");
                break;
            case R.id.show_hidden_layout:
                // Changing the transformation method moves the cursor, so both branches put it
                // back at the end of the text.
                if (isShow) {
                    isShow = false;
                    passEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passShowImage.setBackgroundResource(R.mipmap.hidden);
                    passEdit.setSelection(passEdit.getText().toString().length());
                } else {
                    isShow = true;
                    passEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passShowImage.setBackgroundResource(R.mipmap.display);
                    passEdit.setSelection(passEdit.getText().toString().length());
                }
                break;
            case R.id.show_pass_image:
                if (isShow) {
                    isShow = false;
                    passEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passShowImage.setBackgroundResource(R.mipmap.hidden);
                    passEdit.setSelection(passEdit.getText().toString().length());
                } else {
                    isShow = true;
                    passEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passShowImage.setBackgroundResource(R.mipmap.display);
                    passEdit.setSelection(passEdit.getText().toString().length());
                }
                break;
            case R.id.service_text://注册协议
                requestWeb();
                break;
            case R.id.privacy_text://隐私协议
                requestWeb1();
                break;
            case R.id.weixin_login_layout://微信登录
                // state is set before authorization so that authListener and requestTel treat the
                // result as WeChat. Any existing authorization is revoked first, and then
                // getPlatformInfo is requested; both report to authListener.
                state = 0;
                if (UMShareAPI.get(this).isAuthorize(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.alipay_login_layout://支付宝登录
                // state 1 makes requestTel send the returned id as alipayUserId.
                state = 1;
                requestAlipayLoginData();
                break;
        }
    }

    /**
     * 微信授权登录
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null data map ends the flow without any message.
            if (data == null) {
                return;
            }
            //state==0为微信,1为支付宝
            if (state == 0) {
                // This local openId hides the field of the same name, and the field is not
                // changed.
                String openId = data.get("openid");
                requestTel(openId);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Any authorization error shows the generic failure text; a cancel does nothing.
            showMessage("登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    /**
     * 获取支付宝登录接口
     */
    private void requestAlipayLoginData() {
        // Posts an empty form. The server answers with a parameter string that is passed unchanged
        // to the Alipay SDK.
        FormBody.Builder formBuilder = new FormBody.Builder();
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ALIPAY_LOGIN_DATA, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseStr) {
                Log.e("获取支付宝登录接口:", responseStr);
                try {
                    JSONObject objects = new JSONObject(responseStr);
                    if (objects.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonArray = objects.getJSONObject("data");
                        String parameter = jsonArray.getString("parameter");

                        // authV2 blocks until the user finishes the Alipay flow, so it runs on a
                        // new thread, and the result handling is posted back to the UI thread with
                        // runOnUiThread.
                        Runnable authRunnable = new Runnable() {

                            @Override

                            public void run() {
                                // 构造AuthTask 对象
                                AuthTask authTask = new AuthTask(LoginActivity.this);
                                // 调用授权接口，获取授权结果
                                final Map<String, String> result = authTask.authV2(parameter, true);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a resultStatus of "9000" goes further; any other
                                        // status shows the failure message.
                                        if (result.get("resultStatus").equals("9000")) {
                                            String result_str = result.get("result");
                                            // Takes the text after "user_id=" (8 characters) up to
                                            // the next "&". For example, "a=1&user_id=123&b=2"
                                            // gives "123&b=2", the "&" at index 3 marks "&b=2" for
                                            // removal, and "123" is left. If "user_id" is absent,
                                            // nothing happens and no message is shown.
                                            if (result_str.contains("user_id")) {
                                                //证明有user_id
                                                String str1 = result_str.substring(result_str.indexOf("user_id=") + 8, result_str.length());
                                                int i = str1.indexOf("&");
                                                if (i != -1) {
                                                    String str_user_id = str1.replace(str1.substring(i, str1.length()), "");
                                                    requestTel(str_user_id);
                                                } else {
                                                    requestTel(str1);
                                                }
                                            }
                                        }
                                        else{
                                            showMessage("登录失败");
                                        }

                                    }
                                });

                            }

                        };

                        // Each tap on the Alipay button that gets a valid parameter starts its own
                        // thread.
                        Thread authThread = new Thread(authRunnable);

                        authThread.start();

                    } else {
                        String title = objects.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the share SDK so it can deliver the WeChat authorization
        // outcome to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the server for the account linked to a third-party id; the parameter hides the openId
     * field. state chooses the form key: 0 sends openid, and any other value sends alipayUserId.
     */
    private void requestTel(String openId) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if(state == 0){
            formBuilder.add("openid", openId);
        }else{
            formBuilder.add("alipayUserId", openId);
        }
        HttpTool.getInstance(this).post(HttpUrl.USER_REQUEST_TEL, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String responseStr) {
                try {
                    JSONObject result = new JSONObject(responseStr);
                    if (result.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = result.getJSONObject("data");
                        // A wechatState of "0" relaunches this screen in binding mode with the id,
                        // state and wechatState as extras. Any other value, or no such field, logs
                        // in at once. The current instance is not finished, so it stays beneath
                        // the new one.
                        if(jsonObject.has("wechatState")){//有这字段表示是微信登录
                            String wechatState = jsonObject.getString("wechatState");
                            //wechatState==0未绑定
                            if(wechatState.equals("0")){
                                Intent intent = new Intent(LoginActivity.this,LoginActivity.class);
                                intent.putExtra("openId",openId);
                                intent.putExtra("state",state);
                                intent.putExtra("wechatState",wechatState);
                                startActivity(intent);
                            }
                            else{
                                // This is the same success path as password login: save the user
                                // JSON, store the token, then call clearLogin().
                                BaseData.getInstance(getApplicationContext()).saveUserData(jsonObject.toString());
                                HttpTool.saveToken(jsonObject.optString("authortoken"));
                                clearLogin();
                            }
                        }
                        else{
                            // Without wechatState the lookup result is taken as a completed login,
                            // which is the path an Alipay id takes when the server omits that
                            // field.
                            BaseData.getInstance(getApplicationContext()).saveUserData(jsonObject.toString());
                            HttpTool.saveToken(jsonObject.optString("authortoken"));
                            clearLogin();
                        }
                    }
                    else {
                        String title = result.optString("title");
                        showMessage(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
