/*
 * Shows the About screen: a version label, one image fetched from the server, and two rows that
 * open the service and privacy agreements. requestCooperation runs once from onCreate and loads
 * the returned picture URLs into imageView with Glide. Each row tap sends a fresh agreement
 * request, and only a successful reply starts WebViewActivity with the returned URL and title. All
 * three requests follow the same pattern: HttpTool posts a form, onFailure shows a network toast
 * when its flag is set, and a non-OK result shows the server's title as a toast.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseLoginTitleActivity implements View.OnClickListener {

    TextView versonText;
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
        requestCooperation();
    }

    private void initView() {
        versonText = findViewById(R.id.verson_text);
        imageView = findViewById(R.id.image_view);
        findViewById(R.id.service_layout).setOnClickListener(this);
        findViewById(R.id.privacy_layout).setOnClickListener(this);


        // The version shown is a fixed literal, not a value read from the installed package.
        versonText.setText("当前版本 V" + "2.0.0");
    }

    /**
     * 查询合作伙伴,以及图片地址
     */
    private void requestCooperation() {
        FormBody.Builder params = new FormBody.Builder();
        params.add("configType", "01");

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PICTURE, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean is) {
                if (is) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取合作:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // optString returns an empty string when result is absent. A missing field
                    // therefore falls to the error branch instead of throwing.
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        JSONArray array = jsonObject1.getJSONArray("pictureConfig");
                        // Every entry is loaded into the same ImageView, so each Glide load
                        // replaces the one before it and the last configUrl is what stays on
                        // screen. An empty array leaves the view untouched.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject2 = array.getJSONObject(i);
                            String imgUrl = jsonObject2.optString("configUrl");
                            // The isDestroyed check skips Glide once the activity is gone, because
                            // Glide refuses to start a load for a destroyed activity.
                            if (!isDestroyed()) {
                                Glide.with(AboutActivity.this)
                                        .load(imgUrl)
                                        .into(imageView);
                            }
                        }

                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取协议内容
     */
    private void requestWeb() {
        FormBody.Builder params = new FormBody.Builder();

        // requestWeb and requestWeb1 send the same dictionary number. They differ only in
        // agreeArea and dictionariesdetailValue (01 here, 02 there) and in the type extra they
        // pass on (3 here, 4 there).
        params.add("agreeArea", "01");
        params.add("dictionariesdetailValue", "01");
        params.add("dictionariesNo", "DIC00000032");

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean is) {
                if (is) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取协议内容:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // getString throws JSONException if url or agreeTitle is missing. The
                        // catch then prints it and no page opens.
                        String url = jsonObject1.getString("url");
                        String agreeTitle = jsonObject1.getString("agreeTitle");


                        Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                        intent.putExtra("paramValue", url);
                        // Besides the fetched URL and title, this type value is the only extra
                        // that differs from the privacy request's intent.
                        intent.putExtra("type", 3);
                        intent.putExtra("agreeTitle", agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取隐私协议内容
     */
    private void requestWeb1() {
        FormBody.Builder params = new FormBody.Builder();

        // These are the same fields as requestWeb with the 02 values, and the reply opens with
        // type 4.
        params.add("agreeArea", "02");
        params.add("dictionariesdetailValue", "02");
        params.add("dictionariesNo", "DIC00000032");

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_WEB, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean is) {
                if (is) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取协议内容:", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // A missing url or agreeTitle throws here, just as in requestWeb, and no
                        // page opens.
                        String url = jsonObject1.getString("url");
                        String agreeTitle = jsonObject1.getString("agreeTitle");

                        Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                        intent.putExtra("paramValue", url);
                        intent.putExtra("type", 4);
                        intent.putExtra("agreeTitle", agreeTitle);
                        startActivity(intent);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
        setTitleMiddle("关于我们");
        setDefaultBack();
        setTitleRight("");

    }

    @Override
    public void onClick(View v) {
        // Taps on any other view do nothing. Each handled tap sends a new request instead of
        // reusing an earlier reply.
        switch (v.getId()) {
            case R.id.service_layout:
                requestWeb();
                break;
            case R.id.privacy_layout:
                requestWeb1();
                break;
        }
    }
}
