/*
 * Shows one order passed in by the caller: its recipient, number, dates and items in a list, plus
 * a tracking timeline loaded from the server by order id. onCreate sets up the window, binds the
 * views, then fills the screen from the intent and finally fires the tracking request. A screen
 * started from here with request code 27192 either updates one item's bind number in the shared
 * order data or reports success, and then this screen closes too. Every way out (back key, back
 * image, success) returns RESULT_OK to the caller.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class BindOrderActivity extends BaseActivity {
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
    @InjectView(R.id.send_date_text)
    TextView sendDateText;
    @InjectView(R.id.noch_layout)
    RelativeLayout nochLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    /**
     * Order data from the intent, shared by reference with the item adapter, so edits made in
     * onActivityResult are seen by the adapter's data.
     */
    OrderNumberBeen orderNumberBeen;
    OrderDetialDataAdapter orderDetialDataAdapter;
    /**
     * Timeline entries, rebuilt on each successful tracking response.
     */
    List<TraceBeen> traceBeenList = new ArrayList<>();
    /**
     * Read from the intent and only passed on to the adapter.
     */
    boolean isPos = false;
    String binNum;
    int curentPosition;
    boolean isSuccess;
    
    /**
     * Order matters: views are bound before initNoch touches nochLayout, and orderNumberBeen is
     * read from the intent before setData and setAddressData use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_order1);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The later setSystemUiVisibility call replaces these flags rather than adding to them, so
        // the final state is a full-screen layout with dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.inject(this);
        initNoch();
        getIntentData();
        setData();
        setAddressData();
        requestLogicInformation();
    }
    
    /**
     * If the device reports a notch, pushes the header down with a fixed top margin of 130 pixels;
     * otherwise the layout's own margin is kept.
     */
    private void initNoch() {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                if (notchScreenInfo.hasNotch) {
                    //具有刘海屏
                    RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) nochLayout.getLayoutParams();
                    linearParams.topMargin = 130;
                    nochLayout.setLayoutParams(linearParams);
                }
            }
        });
        
    }
    
    /**
     * The order extra must be present, as the following steps read its fields without a null
     * check; isPos defaults to false.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        orderNumberBeen = intent.getParcelableExtra("orderNumberBeen");
        isPos = intent.getBooleanExtra("isPos", false);
    }
    
    /**
     * The address block is always shown and the no-address block hidden. Names longer than four
     * characters are cut to four plus an ellipsis, so "Alexander" becomes "Alex...", while a
     * four-character name is shown in full.
     */
    private void setAddressData() {
        noAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
        if (orderNumberBeen.consigneeName.length() > 4) {
            nameText.setText(orderNumberBeen.consigneeName.substring(0, 4) + "...");
        } else {
            nameText.setText(orderNumberBeen.consigneeName);
        }
        telText.setText(orderNumberBeen.consigneeTelno);
        addressText.setText(orderNumberBeen.consigneeAddr);
        
    }
    
    
    /**
     * The delivery time is set only when it is not empty, so otherwise the text from the layout
     * stays. The adapter gets the item list, the whole order, the isPos flag and edit mode.
     */
    private void setData() {
        orderNumberText.setText(orderNumberBeen.orderId);
        orderDateText.setText(orderNumberBeen.orderTime);
        if (!StringFormatUtil.isStringEmpty(orderNumberBeen.deliverTime)) {
            sendDateText.setText(orderNumberBeen.deliverTime);
        }
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        orderDetialDataAdapter.setOrderNumberData(orderNumberBeen);
        orderDetialDataAdapter.setIsPos(isPos);
        orderDetialDataAdapter.setEdit(true);
        orderListView.setAdapter(orderDetialDataAdapter);
        
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request 27192 is handled only when it is RESULT_OK; data is then read
        // without a null check.
        if (resultCode == RESULT_OK && requestCode == 27192) {
            isSuccess = data.getBooleanExtra("isSuccess", false);
            // On failure the returned bind number is written into the item at curentPosition
            // (default 0). On success this screen also finishes with RESULT_OK, so the caller is
            // told in turn.
            if (!isSuccess) {
                binNum = data.getStringExtra("bindNum");
                curentPosition = data.getIntExtra("curentPosition", 0);
                orderNumberBeen.orderDataBeenList.get(curentPosition).bindNum = binNum;
            } else {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
    
    /**
     * Posts the order id and fills the timeline from data.result.list. Non-network failures show
     * nothing.
     */
    private void requestLogicInformation() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderId", orderNumberBeen.orderId);
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(BindOrderActivity.this, "网络异常,请稍后再试");
                }
            }
            
            @Override
            public void onSuccess(String response) {
                Log.e("查询物流信息:", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The list is cleared before parsing. If data or result is missing, the
                        // JSONException is only printed and the view keeps its old entries, while
                        // the list is already empty.
                        traceBeenList.clear();
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONObject resultObject = dataObject.getJSONObject("result");
                        JSONArray listArray = resultObject.optJSONArray("list");
                        for (int i = 0; listArray != null && i < listArray.length(); i++) {
                            JSONObject object = listArray.getJSONObject(i);
                            TraceBeen traceBeen = new TraceBeen();
                            traceBeen.description = object.optString("status");
                            traceBeen.time = object.optString("time");
                            // Only the first entry is marked completed and the rest processing, so
                            // three entries give completed, processing, processing. A missing list
                            // gives an empty timeline.
                            if (i == 0) {
                                traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            } else {
                                traceBeen.currentState = TraceBeen.STATE_PROCESSING;
                            }
                            traceBeenList.add(traceBeen);
                        }
                        stepView.setmDatas(traceBeenList);
                    } else {
                        // On a non-OK result the server's title field is shown as the message.
                        String result = jsonObject.optString("title");
                        ToastUtil.showToast(BindOrderActivity.this, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Closes with RESULT_OK and no extras, the same as the back image.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @OnClick(R.id.back_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
