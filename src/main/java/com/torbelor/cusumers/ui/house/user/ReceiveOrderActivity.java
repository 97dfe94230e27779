/*
 * Shows a received order. On creation it sets a full-bleed layout with a transparent status bar
 * and dark icons, binds the views, fills the item list with two fixed sample rows and posts a
 * logistics query. A successful JSON reply is turned into trace steps that all share one completed
 * state and handed to the step view. A non-OK reply shows its title as a toast. A network failure
 * shows a toast only when the callback asks for one. The back image closes the screen.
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
    @InjectView(R.id.more_image)
    ImageView moreImage;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    /**
     * The adapter is not injected; setData creates it, so it stays null until onCreate has run.
     */
    OrderDetialDataAdapter orderDetialDataAdapter;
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
     * The list is shared with the step view through setmDatas. It is cleared and refilled in place
     * on each OK reply instead of being replaced.
     */
    List<TraceBeen> traceBeenList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.inject, otherwise the required view lookups
        // find nothing to bind.
        setContentView(R.layout.activity_user_receive_order);
        // 清除半透明状态栏和导航栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 透明状态栏
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding happens before setData and the request, because both of them use injected fields
        // (orderListView and stepView).
        ButterKnife.inject(this);
        setData();
        requestLogicInformation();
    }
    /**
     * Builds two identical OrderDataBeen rows with fixed values. It then attaches them to the list
     * view through a new adapter, replacing any adapter set earlier.
     */
    private void setData(){
        List<OrderDataBeen> beenList = new ArrayList<>();
        OrderDataBeen been1 = new OrderDataBeen();
        been1.lableNumber = "3";
        been1.allPrice = "3";
        been1.date = "2010-6-8";
        been1.imageUrl = "";
        been1.lableName="标签";
        been1.lablePrice="12.5";
        beenList.add(been1);
        OrderDataBeen been2 = new OrderDataBeen();
        been2.lableNumber = "3";
        been2.allPrice = "3";
        been2.date = "2010-6-8";
        been2.imageUrl = "";
        been2.lableName="标签";
        been2.lablePrice="12.5";
        beenList.add(been2);
        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(beenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }
    //查询物流信息
    private  void  requestLogicInformation(){
        // The form carries two fields, logisticsCode and logisticsNumber, which are posted to
        // REQUEST_LOGIC_INFORMATION.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("logisticsCode","");
        formBuilder.add("logisticsNumber","");
        // The reply comes back through the two callbacks below. This method returns before either
        // of them runs.
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, formBuilder,new HttpTool.onHttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.e("查询物流信息:", str);
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // optString yields an empty string when "result" is absent, so a reply without
                    // it falls into the else branch instead of throwing.
                    String result = jsonObject.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // The list is cleared before parsing, so if a later getJSONObject or
                        // getString throws, the list is left empty or partly filled.
                        traceBeenList.clear();
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // logisticsInfo is read as a string holding JSON and parsed a second time.
                        // For example, {"data":{"logisticsInfo":"{\"Traces\":[{...},{...}]}"}}
                        // yields an array of two entries.
                        String logisticsInfo = jsonObject1.getString("logisticsInfo");
                        JSONObject object2 = new JSONObject(logisticsInfo);
                        // optJSONArray returns null when Traces is missing. The null check in the
                        // loop condition then skips the loop, and the step view receives an empty
                        // list.
                        JSONArray jsonArray1 = object2.optJSONArray("Traces");
                        for (int i=0;jsonArray1 != null && i<jsonArray1.length();i++) {
                            JSONObject object3 = jsonArray1.getJSONObject(i);
                            TraceBeen traceBeen = new TraceBeen();
                            traceBeen.description = object3.optString("AcceptStation");
                            traceBeen.time=object3.optString("AcceptTime");
                            // Every entry gets the same completed state, whatever its position.
                            // Two traces therefore give two completed steps built from
                            // AcceptStation and AcceptTime.
                            traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            traceBeenList.add(traceBeen);
                        }
                        stepView.setmDatas(traceBeenList);
                    } else {
                        // The server's title is used as the toast text; optString gives an empty
                        // string when title is absent.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(ReceiveOrderActivity.this,title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e, boolean isNeedTip) {
                // The toast appears only when the callback passes true; otherwise the failure is
                // silent.
                if (isNeedTip) {
                    ToastUtil.showToast(ReceiveOrderActivity.this,"网络异常,请稍后再试");
                }
            }
        });
    }
    /**
     * Both views are wired to this handler, but only the back image has a case. A click with any
     * other id, including the confirm button's, does nothing.
     */
    @OnClick({R.id.back_image, R.id.cofrim_receive_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }
}
