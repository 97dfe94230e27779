/*
 * Shows the account security screen, whose three rows lead to setting or changing the password,
 * opening an agreement page, and editing the phone number. The isPos flag read from the launching
 * intent is shared state: it selects which agreement is requested and is passed on to the phone
 * and web screens. The password row and its label both depend on BaseData.hasPassword, which is
 * checked when the row is tapped and re-read on every onResume.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 安全中心
 * </p>
 */
public class SafeActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @InjectView(R.id.account_layout)
    RelativeLayout accountLayout;
    @InjectView(R.id.tel_layout)
    RelativeLayout telLayout;

    @InjectView(R.id.password_text)
    TextView passwordText;

    /**
     * Defaults to false when the intent carries no isPos extra; it is set once in onCreate, before
     * any click can read it.
     */
    boolean isPos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        ButterKnife.inject(this);

        getIntentData();
    }

    private void getIntentData() {
        isPos = getIntent().getBooleanExtra("isPos", false);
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
        setTitleMiddle("账号安全");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Posts the form to REQUEST_WEB and, on an OK result, opens WebViewActivity with the returned
     * url and title. isPos picks one of two fixed parameter sets (04 or 03, with the same
     * dictionary number), and later picks the type extra (6 or 5).
     */
    private void requestWeb() {
        FormBody.Builder builder = new FormBody.Builder();
        if (isPos) {
            builder.add("agreeArea", "04");
            builder.add("dictionariesdetailValue", "04");
            builder.add("dictionariesNo", "DIC00000032");
        } else {
            builder.add("agreeArea", "03");
            builder.add("dictionariesdetailValue", "03");
            builder.add("dictionariesNo", "DIC00000032");

        }
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean b) {
                // The failure flag b decides whether the user sees the network error toast; when b
                // is false the failure is silent.
                if (b) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String html) {
                Log.e("获取协议内容:", html);
                try {
                    JSONObject jsonOBJ = new JSONObject(html);
                    // optString yields an empty string when result is absent, so this comparison
                    // cannot throw and falls through to the else branch.
                    if (jsonOBJ.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject = jsonOBJ.getJSONObject("data");
                        // getString throws JSONException if data lacks url or agreeTitle; the
                        // catch below then only prints the trace, and no screen opens.
                        String content = jsonObject.getString("url");
                        String title = jsonObject.getString("agreeTitle");
                        Intent intent = new Intent(SafeActivity.this, WebViewActivity.class);
                        intent.putExtra("paramValue", content);
                        intent.putExtra("agreeTitle", title);
                        intent.putExtra("isPos", isPos);
                        if (isPos) {
                            intent.putExtra("type", 6);
                        } else {
                            intent.putExtra("type", 5);
                        }
                        startActivity(intent);

                    } else {
                        // On a non-OK result the server's title field becomes the toast text,
                        // which is empty if the field is missing.
                        String title = jsonOBJ.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the label reflects a password set or changed on the screen just
        // closed. Only the value Y gives the change-password label; an empty value or any other
        // value gives the set-password label.
        if (!StringFormatUtil.isStringEmpty(BaseData.getInstance(getApplicationContext()).hasPassword)) {
            if (BaseData.getInstance(getApplicationContext()).hasPassword.equals("Y")) {
                passwordText.setText("修改密码");
            } else {
                passwordText.setText("设置密码");
            }
        } else {
            passwordText.setText("设置密码");
        }
    }

    @OnClick({R.id.account_layout, R.id.password_layout, R.id.tel_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_layout:
                requestWeb();
                break;
            case R.id.password_layout:
                // Uses the same rule as onResume: Y opens EditPasswordActivity, and anything else
                // opens SettingPasswordActivity, so the tap target stays in step with the label.
                if (!StringFormatUtil.isStringEmpty(BaseData.getInstance(getApplicationContext()).hasPassword)) {
                    if (BaseData.getInstance(getApplicationContext()).hasPassword.equals("Y")) {
                        startActivity(new Intent(this, EditPasswordActivity.class));
                    } else {
                        startActivity(new Intent(this, SettingPasswordActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, SettingPasswordActivity.class));
                }
                break;
            case R.id.tel_layout:
                // isPos is forwarded so the phone edit screen works with the same flag this screen
                // received.
                Intent intent = new Intent(this, TelEditeActivity.class);
                intent.putExtra("isPos", isPos);
                startActivity(intent);
                break;
        }
    }
}
