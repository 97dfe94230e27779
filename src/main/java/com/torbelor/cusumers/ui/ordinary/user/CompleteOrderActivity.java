/*
 * Shows a finished order passed in the Intent as an OrderNumberBeen, together with its logistics
 * trace fetched from the server. onCreate draws the content under a transparent status bar, binds
 * views and pushes the top bar down on notched screens. It then fills in the order number, dates
 * and item list, fills in the consignee block, and finally posts the order id to the logistics
 * endpoint. The response is parsed into TraceBeen entries for the TraceView, and a non-OK result
 * shows the server's title as a toast. orderNumberBeen is read once in getIntentData, and every
 * later step dereferences it.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.TraceView;
import com.torbelor.cusumers.view.been.TraceBeen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通用户查看订单完成详情
 */
public class CompleteOrderActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.no_address_layout)
    LinearLayout noAddressLayout;
    @InjectView(R.id.left_image)
    ImageView leftImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    /**
     * Read from the "orderNumberBeen" Intent extra; if the caller omits it, this stays null and
     * setData fails on its first line.
     */
    OrderNumberBeen orderNumberBeen;
    OrderDetialDataAdapter orderDetialDataAdapter;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.step_view)
    TraceView stepView;
    @InjectView(R.id.send_date_text)
    TextView sendDateText;
    /**
     * Reused across responses and cleared before each OK response is parsed, so repeated callbacks
     * do not stack entries.
     */
    List<TraceBeen> traceBeenList = new ArrayList<>();
    @InjectView(R.id.noch_layout)
    RelativeLayout nochLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_complete_order1);
        // The window must not be translucent and must draw the system bar backgrounds for the
        // transparent status bar colour below to take effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces the flags set above rather than adding to them. The result is
        // LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, which asks for dark status-bar icons, without
        // LAYOUT_STABLE.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must precede initNoch and the data methods, because all of them touch injected
        // views.
        ButterKnife.inject(this);
        initNoch();
        getIntentData();
        setData();
        setAddressData();
        // The network request runs last, after the order views have been filled from the Intent
        // data.
        requestLogicInformation();
    }

    private void initNoch() {
        // Lets the window content extend into the notch area before the notch info is queried.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // On a notched screen the top layout is pushed down by a fixed 130 pixels, because
                // layout-param margins are in pixels; otherwise it keeps the margin from the
                // layout file. The cast holds only while noch_layout sits inside a RelativeLayout.
                if (notchScreenInfo.hasNotch) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nochLayout.getLayoutParams();
                    layoutParams.topMargin = 130;
                    nochLayout.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void getIntentData() {
        orderNumberBeen = getIntent().getParcelableExtra("orderNumberBeen");
    }

    private void setData() {
        orderNumberText.setText(orderNumberBeen.orderId);
        orderDateText.setText(orderNumberBeen.orderTime);
        // deliverTime is shown only when non-empty; otherwise sendDateText keeps the text from the
        // layout.
        if (!StringFormatUtil.isStringEmpty(orderNumberBeen.deliverTime)) {
            sendDateText.setText(orderNumberBeen.deliverTime);
        }
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }

    /**
     * Always hides the no-address placeholder and shows the filled address block.
     */
    private void setAddressData() {
        noAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        // Names longer than four characters are cut to four and followed by "...", so a
        // six-character name shows its first four characters plus the ellipsis. consigneeName must
        // be non-null.
        if (orderNumberBeen.consigneeName.length() > 4) {
            nameText.setText(orderNumberBeen.consigneeName.substring(0, 4) + "...");
        } else {
            nameText.setText(orderNumberBeen.consigneeName);
        }
        telText.setText(orderNumberBeen.consigneeTelno);
        addressText.setText(orderNumberBeen.consigneeAddr);
    }

    /**
     * Only back_image is routed here, through the click listener the generated injector installs.
     */
    @OnClick({R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    //溯源物流信息
    private void requestLogicInformation() {
        // The form body carries the order id as its only field.
        FormBody.Builder body = new FormBody.Builder();
        body.add("orderId", orderNumberBeen.orderId);
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, body, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isSocketException) {
                // Only socket-level failures show a toast; other IOExceptions end here without any
                // message.
                if (isSocketException) {
                    ToastUtil.showToast(CompleteOrderActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String str) {
                Log.e("查询物流信息:", str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Expects result equal to CommonResult.RESULT_OK and then data.result.list as
                    // an array of objects with status and time. If data or data.result is missing,
                    // getJSONObject throws into the catch below after the list was cleared, and
                    // the TraceView is not updated.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        traceBeenList.clear();
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        JSONObject resultJson = dataJson.getJSONObject("result");
                        JSONArray jsonArray = resultJson.optJSONArray("list");
                        // A missing list gives zero iterations, and the view then receives an
                        // empty list.
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            TraceBeen traceBeen = new TraceBeen();
                            traceBeen.description = jsonObject1.optString("status");
                            traceBeen.time = jsonObject1.optString("time");
                            // The first entry is marked completed and the rest processing, so
                            // three entries get COMPLETED, PROCESSING, PROCESSING.
                            if (i == 0) {
                                traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            } else {
                                traceBeen.currentState = TraceBeen.STATE_PROCESSING;
                            }
                            traceBeenList.add(traceBeen);
                        }
                        stepView.setmDatas(traceBeenList);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(CompleteOrderActivity.this, title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
