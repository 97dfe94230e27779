/*
 * Shows an order detail screen with a list of order lines and a logistics trace timeline. onCreate
 * lays the screen out under a transparent status bar and binds the views. It then fills the list
 * through an OrderDetialDataAdapter with two locally built OrderDataBeen entries. Finally it posts
 * a logistics query whose JSON reply is turned into TraceBeen items for the TraceView.
 * traceBeenList is the state shared between the request callback and the trace view, and tapping
 * the back image closes the screen.
 */
package com.torbelor.cusumers.ui.house.user;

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

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.house.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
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
    @InjectView(R.id.more_image)
    ImageView moreImage;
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
    /**
     * This is created in setData and kept for the activity's lifetime, because the list view reads
     * its rows from it.
     */
    OrderDetialDataAdapter orderDetialDataAdapter;
    /**
     * The list is reused across replies: it is cleared before each successful parse, so the trace
     * view only ever gets the latest reply's entries.
     */
    List<TraceBeen> traceBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_order);
        // Clearing the translucent flags and asking the window to draw bar backgrounds is what
        // lets the transparent status bar colour take effect while the layout extends under it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the flags set two lines up, so the final state is a fullscreen layout
        // with a light status bar (dark icons) and without LAYOUT_STABLE.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout. setData and the request both touch injected fields, so they must come after it.
        ButterKnife.inject(this);
        setData();
        requestLogicInformation();
    }

    /**
     * Builds two OrderDataBeen entries with identical label, price, number and date values and an
     * empty imageUrl. It binds them with the adapter's edit mode switched on.
     */
    private void setData() {
        List<OrderDataBeen> orderDataBeenList = new ArrayList<OrderDataBeen>();

        OrderDataBeen orderDataBeen = new OrderDataBeen();
        orderDataBeen.lableNumber = "3";
        orderDataBeen.allPrice = "3";
        orderDataBeen.date = "2010-6-8";
        orderDataBeen.imageUrl = "";
        orderDataBeen.lableName = "标签";
        orderDataBeen.lablePrice = "12.5";
        orderDataBeenList.add(orderDataBeen);
        orderDataBeen = new OrderDataBeen();
        orderDataBeen.lableNumber = "3";
        orderDataBeen.allPrice = "3";
        orderDataBeen.date = "2010-6-8";
        orderDataBeen.imageUrl = "";
        orderDataBeen.lableName = "标签";
        orderDataBeen.lablePrice = "12.5";
        orderDataBeenList.add(orderDataBeen);
        orderDetialDataAdapter = new OrderDetialDataAdapter(BindOrderActivity.this);
        orderDetialDataAdapter.setData(orderDataBeenList);
        orderDetialDataAdapter.setEdit(true);
        orderListView.setAdapter(orderDetialDataAdapter);
    }

    @OnClick({R.id.back_image, R.id.cofrim_receive_button})
    public void onViewClicked(View view) {
        // The action is chosen by the clicked view's id; back_image finishes the activity.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    //请求物流信息
    private void requestLogicInformation() {
        // Sends logisticsCode and logisticsNumber as form fields to
        // HttpUrl.REQUEST_LOGIC_INFORMATION through the HttpTool instance for this context; the
        // callback below handles both outcomes.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("logisticsCode", "");
        builder.add("logisticsNumber", "");
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isCode) {
                // A toast appears only when isCode is true. Otherwise the failure is silent and
                // the trace view keeps whatever it showed before.
                if (isCode) {
                    ToastUtil.showToast(BindOrderActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("查询物流信息:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any result other than CommonResult.RESULT_OK shows the reply's title as a
                    // toast and leaves traceBeenList and the trace view untouched.
                    if (!jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(BindOrderActivity.this, title);
                    } else {
                        // Because the list is cleared first, a parse failure further down leaves
                        // it empty without the trace view being told.
                        traceBeenList.clear();
                        // logisticsInfo holds a JSON document encoded as a string inside data, so
                        // it is read with getString and parsed a second time. A missing data or
                        // logisticsInfo key throws JSONException.
                        JSONObject userObject = jsonObject.getJSONObject("data");
                        String jsonData = userObject.getString("logisticsInfo");
                        JSONObject object = new JSONObject(jsonData);
                        // optJSONArray returns null when Traces is absent or not an array; the
                        // loop guard then skips it and an empty list reaches the view. For
                        // example, a Traces array of two objects yields two TraceBeen items in
                        // array order.
                        JSONArray array = object.optJSONArray("Traces");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject itemInfo = array.getJSONObject(i);
                            TraceBeen traceBeen = new TraceBeen();
                            traceBeen.description = itemInfo.optString("AcceptStation");
                            traceBeen.time = itemInfo.optString("AcceptTime");
                            // Every parsed entry gets STATE_COMPLETED; no other state is assigned
                            // here.
                            traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            traceBeenList.add(traceBeen);
                        }
                        // The same list instance is handed to the view on every successful reply.
                        stepView.setmDatas(traceBeenList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
