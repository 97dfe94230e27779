/*
 * Shows one order whose details arrive as an OrderNumberBeen extra, lets the user confirm receipt,
 * and displays the shipping trace. onCreate sets up the window, injects views and reads the extra.
 * It then fills the order and address views from it and posts a logistics query whose list feeds
 * the TraceView. The back image and the receive button both go to onViewClicked. Confirming posts
 * the order back with state 04 and, when the server reports success, finishes with RESULT_OK.
 * Every step after getIntentData reads orderNumberBeen, so the extra must be present.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
 * 确认收货
 */
public class ReceiveOrderActivity extends BaseActivity {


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
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.step_view)
    TraceView stepView;
    @InjectView(R.id.cofrim_receive_button)
    Button cofrimReceiveButton;
    @InjectView(R.id.send_date_text)
    TextView sendDateText;
    @InjectView(R.id.noch_layout)
    RelativeLayout nochLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Set once from the launching intent; the display methods and both requests read its fields.
     */
    OrderNumberBeen orderNumberBeen;
    OrderDetialDataAdapter orderDetialDataAdapter;
    /**
     * Reused across logistics responses and cleared before each refill, so entries do not pile up.
     */
    List<TraceBeen> traceBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_receive_order1);
        // Clears translucent bars and lets the window draw its own transparent status bar, so the
        // layout can extend under it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the earlier value rather than adding to it, so the flags
        // in effect are full-screen layout with a light status bar (dark icons).
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Injection has to come before initNoch, setData and setAddressData because they all touch
        // the injected views.
        ButterKnife.inject(this);
        initNoch();
        // Reads the order before the three calls below, each of which dereferences it.
        getIntentData();

        setData();
        setAddressData();
        requestLogicInformation();
    }

    private void initNoch() {
        //刘海屏全屏显示FLAG
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        //获取刘海屏与是否开启显示模式
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // Only a device that reports a notch gets its header pushed down, by a fixed
                // 130-pixel top margin on nochLayout; the cast assumes nochLayout sits in a
                // RelativeLayout.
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

    /**
     * 设置订单数据
     */
    private void setData() {
        orderNumberText.setText(orderNumberBeen.orderId);
        orderDateText.setText(orderNumberBeen.orderTime);

        // The deliver time is shown only when present; otherwise sendDateText keeps the text it
        // has from the layout.
        if (!StringFormatUtil.isStringEmpty(orderNumberBeen.deliverTime)) {
            sendDateText.setText(orderNumberBeen.deliverTime);
        }

        // The adapter is filled with the order's item list before it is attached to orderListView.
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }

    private void setAddressData() {
        // The address always comes with the order here, so the no-address placeholder is hidden
        // and the address block shown.
        noAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);

        // Names longer than four characters are cut to four plus an ellipsis: a seven-character
        // name ABCDEFG shows as ABCD.... Length counts UTF-16 units.
        if (orderNumberBeen.consigneeName.length() > 4) {
            nameText.setText(orderNumberBeen.consigneeName.substring(0, 4) + "...");
        } else {
            nameText.setText(orderNumberBeen.consigneeName);
        }
        telText.setText(orderNumberBeen.consigneeTelno);
        addressText.setText(orderNumberBeen.consigneeAddr);
    }

    /**
     * 物流信息查询
     */
    private void requestLogicInformation() {
        FormBody.Builder builder = new FormBody.Builder();
        // The logistics query is keyed only by the order id.
        builder.add("orderId", orderNumberBeen.orderId);

        HttpTool.getInstance(ReceiveOrderActivity.this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean shouldToast) {
                // HttpTool decides through shouldToast whether a network error is shown; nothing
                // else changes on failure, so the trace view stays as it was.
                if (shouldToast) {
                    ToastUtil.showToast(ReceiveOrderActivity.this, "网络异常,请稍后再试");
                }

            }

            @Override
            public void onSuccess(String s) {
                Log.e("查询物流信息:", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // optString yields an empty string when result is absent, so a missing field
                    // falls to the else branch and toasts the server's title.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        traceBeenList.clear();
                        // The entries sit at data.result.list. If any level is missing,
                        // getJSONObject or getJSONArray throws and the catch only prints the
                        // trace, leaving the list cleared but the view unchanged.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        JSONObject jsonObject2 = jsonObject1.getJSONObject("result");

                        JSONArray jsonArray = jsonObject2.getJSONArray("list");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);

                            TraceBeen traceBeen = new TraceBeen();
                            traceBeen.description = jsonObject3.optString("status");
                            traceBeen.time = jsonObject3.optString("time");

                            // The first entry is marked completed and all later ones processing:
                            // with three entries, index 0 is completed and indexes 1 and 2 are
                            // processing.
                            if (i == 0) {
                                traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            } else {
                                traceBeen.currentState = TraceBeen.STATE_PROCESSING;
                            }

                            traceBeenList.add(traceBeen);
                        }

                        // The view is handed the whole list once, after the loop has filled it.
                        stepView.setmDatas(traceBeenList);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(ReceiveOrderActivity.this, title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.back_image, R.id.cofrim_receive_button})
    public void onViewClicked(View view) {
        // Both injected click listeners land here; the id decides between leaving the screen and
        // confirming receipt.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.cofrim_receive_button:
                confrimReceive();
                break;
            default:
                break;
        }
    }

    /**
     * 确认收货
     */
    private void confrimReceive() {
        FormBody.Builder builder = new FormBody.Builder();

        // The form resends the order's consignee and logistics fields as held in orderNumberBeen,
        // together with isCancel N and orderState 04.
        builder.add("orderId", orderNumberBeen.orderId);
        builder.add("isCancel", "N");
        builder.add("orderState", "04");
        builder.add("consigneeName", orderNumberBeen.consigneeName);
        builder.add("consigneeTelNo", orderNumberBeen.consigneeTelno);
        builder.add("consigneeAddr", orderNumberBeen.consigneeAddr);
        builder.add("deliverState", orderNumberBeen.deliverState);
        builder.add("logisticsName", orderNumberBeen.logisticsName);
        builder.add("logisticsCode", orderNumberBeen.logisticsCode);
        builder.add("logisticsNo", orderNumberBeen.logisticsNo);

        HttpTool.getInstance(ReceiveOrderActivity.this).post(HttpUrl.CONFRIM_RECEIVE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean shouldToast) {
                if (shouldToast) {
                    ToastUtil.showToast(ReceiveOrderActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("修改订单状态确认收货:", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);

                    // Only a matching result code sets RESULT_OK and closes the screen, so the
                    // caller sees success only after the server accepts. Otherwise the server's
                    // title is toasted and the user stays here.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {

                        Intent intent = new Intent();
                        //请求成功后的回调
                        setResult(Activity.RESULT_OK, intent);
                        ReceiveOrderActivity.this.finish();
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(ReceiveOrderActivity.this, title);
                    }

                } catch (JSONException e) {
                    // A response that is not valid JSON is only logged; the screen stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
