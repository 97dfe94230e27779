/*
 * Shows two server-configured pictures, one per tab, with a back button. onCreate binds the views
 * and sends two picture requests with configType "02" and "03". Each successful response stores a
 * configUrl in cUlr or bUrl and loads it into imageView or imageView1. Tab clicks switch which
 * image is visible, swap the label colours and reload the stored URL. The back image finishes the
 * activity. The two URL fields are shared between the response callbacks and the click handler, so
 * a tab clicked before its response has arrived has no URL yet.
 */
package com.torbelor.cusumers.ui.ordinary.cooperation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CooperationActivity extends BaseActivity {

    @InjectView(R.id.lable_text)
    TextView lableText;
    @InjectView(R.id.lable_onclick_layout)
    LinearLayout lableOnclickLayout;
    @InjectView(R.id.order_text)
    TextView orderText;
    @InjectView(R.id.order_onclick_layout)
    LinearLayout orderOnclickLayout;
    @InjectView(R.id.image_view)
    ImageView imageView;
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.image_view1)
    ImageView imageView1;

    /**
     * cUlr holds the URL from the "02" response and bUrl the one from the "03" response; both are
     * written in onSuccess and read in onViewClicked.
     */
    String cUlr;
    String bUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        // Injection must come before the requests because their callbacks write into imageView and
        // imageView1.
        ButterKnife.inject(this);
        requestCooperation("02");
        requestCooperation("03");
    }

    /**
     * type is final so the callback can read it to choose which field and image view the result
     * goes to.
     */
    private void requestCooperation(final String type) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("configType", type);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PICTURE, builder,
                new HttpTool.onHttpCallBack() {
                    @Override
                    public void onFailure(IOException e, boolean isNetError) {
                        // Failures that are not network errors show nothing to the user.
                        if (isNetError) {
                            ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        Log.e("获取合作:", data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Any result other than CommonResult.RESULT_OK shows the server's
                            // "title" text as a toast instead.
                            if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                                JSONArray array = jsonObject.getJSONObject("data").getJSONArray("pictureConfig");
                                // With several entries each one is loaded in turn and the field
                                // ends up holding the last URL; an empty array changes nothing.
                                for (int i = 0; i < array.length(); i++) {
                                    String url = array.getJSONObject(i).optString("configUrl");
                                    // Every type other than "02" goes to the second branch, so
                                    // "03" fills bUrl and imageView1.
                                    if (type.equals("02")) {
                                        cUlr = url;
                                        // Glide refuses to start a load for a destroyed activity,
                                        // so the load is skipped when the response arrives after
                                        // the activity is gone.
                                        if (!isDestroyed()) {
                                            Glide.with(CooperationActivity.this).load(cUlr).into(imageView);
                                        }
                                        // The "02" response also forces the first tab's image to
                                        // show and hides the second, even when the load above was
                                        // skipped.
                                        imageView.setVisibility(View.VISIBLE);
                                        imageView1.setVisibility(View.GONE);
                                    } else {
                                        bUrl = url;
                                        if (!isDestroyed()) {
                                            Glide.with(CooperationActivity.this).load(bUrl).into(imageView1);
                                        }
                                    }
                                }
                            } else {
                                String msg = jsonObject.optString("title");
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.lable_onclick_layout, R.id.order_onclick_layout, R.id.back_image})
    public void onViewClicked(View view) {
        // When ClickUtil.isFastClick returns false the click is dropped, on top of the debouncing
        // already done by the injected listener.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.lable_onclick_layout:
                imageView.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                // The selected tab's label gets blue_line and the other gets order_color; the
                // order tab swaps these.
                lableText.setTextColor(getResources().getColor(R.color.blue_line));
                orderText.setTextColor(getResources().getColor(R.color.order_color));
                // No new request is made here; it reuses whatever URL the "02" response left in
                // cUlr.
                Glide.with(CooperationActivity.this).load(cUlr).into(imageView);
                break;
            case R.id.order_onclick_layout:
                imageView.setVisibility(View.GONE);
                imageView1.setVisibility(View.VISIBLE);
                lableText.setTextColor(getResources().getColor(R.color.order_color));
                orderText.setTextColor(getResources().getColor(R.color.blue_line));
                Glide.with(CooperationActivity.this).load(bUrl).into(imageView1);
                break;
            case R.id.back_image:
                finish();
                break;
        }
    }
}
