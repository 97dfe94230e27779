/*
 * Shows a completed order. onCreate lets content draw under a transparent status bar with dark
 * icons, binds views, fills the order list from two fixed OrderDataBeen rows and then posts a
 * logistics query. A successful response is parsed into TraceBeen entries in traceBeenList and
 * handed to the TraceView stepView. Failures show a toast only when the HTTP layer asks for one.
 * Back-image clicks, filtered by ClickUtil, finish the activity.
 */
package com.torbelor.cusumers.ui.house.user;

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

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.house.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
import com.torbelor.cusumers.utils.ClickUtil;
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

public class CompleteOrderActivity extends BaseActivity
{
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
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.step_view)
    TraceView stepView;
    /**
     * Created in setData and shown by orderListView.
     */
    OrderDetialDataAdapter orderDetialDataAdapter;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.send_date_text)
    TextView sendDateText;
    /**
     * Reused across responses: it is cleared before each successful parse and then passed whole to
     * stepView.
     */
    List<TraceBeen> traceBeenList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_complete_order);

        //透明状态栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //内容延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
//设置状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added just above. The
        // setSystemUiVisibility call that follows replaces the earlier flags rather than adding to
        // them, which leaves LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //设置状态栏字体深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Follows setContentView so the views exist. setData and the request come after it because
        // both use injected views: orderListView here, and stepView in the callback.
        ButterKnife.inject(this);
        setData();
        requestLogicInformation();
    }

    private void setData()
    {
        // Two identical fixed rows; the adapter receives the list through setData before it is
        // attached to orderListView.
        List<OrderDataBeen> orderDataBeenList=new ArrayList<>();
        OrderDataBeen orderDataBeen=new OrderDataBeen();
        orderDataBeen.lableNumber="3";
        orderDataBeen.allPrice="3";
        orderDataBeen.date="2010-6-8";
        orderDataBeen.imageUrl="";
        orderDataBeen.lableName="标签";
        orderDataBeen.lablePrice="12.5";
        orderDataBeenList.add(orderDataBeen);


        OrderDataBeen orderDataBeen1=new OrderDataBeen();
        orderDataBeen1.lableNumber="3";
        orderDataBeen1.allPrice="3";
        orderDataBeen1.date="2010-6-8";
        orderDataBeen1.imageUrl="";
        orderDataBeen1.lableName="标签";
        orderDataBeen1.lablePrice="12.5";
        orderDataBeenList.add(orderDataBeen1);

        orderDetialDataAdapter=new OrderDetialDataAdapter(CompleteOrderActivity.this);
        orderDetialDataAdapter.setData(orderDataBeenList);
        orderListView.setAdapter(orderDetialDataAdapter);
    }


    private void requestLogicInformation()
    {
        FormBody.Builder params=new FormBody.Builder();
        params.add("logisticsCode","");
        params.add("logisticsNumber","");
        // The anonymous callback below reads the response and is the only place that updates
        // traceBeenList and stepView.
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_LOGIC_INFORMATION, params, new HttpTool.onHttpCallBack()
        {
            @Override
            public void onFailure(IOException e, boolean isTips)
            {
                // isTips comes from HttpTool and decides whether the user sees a network-error
                // toast. Otherwise the failure is silent and stepView keeps what it had.
                if(isTips)
                {
                    ToastUtil.showToast(CompleteOrderActivity.this,"网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result)
            {
                Log.e("查询物流信息:", result);
                try
                {
                    JSONObject jsonObject=new JSONObject(result);
                    // optString yields a string even when "result" is absent, so the equals call
                    // below cannot throw on a missing key.
                    String resultCode=jsonObject.optString("result");
                    if(resultCode.equals(CommonResult.RESULT_OK))
                    {
                        // Cleared only on a success code, so an error response leaves the previous
                        // traces in place.
                        traceBeenList.clear();
                        // logisticsInfo is itself a JSON string inside data, so it is read as text
                        // and parsed a second time. If data or logisticsInfo is missing,
                        // JSONException is thrown and printed by the catch below, and setmDatas is
                        // not called.
                        String data=jsonObject.getJSONObject("data").getString("logisticsInfo");
                        JSONObject  jsonObject1=new JSONObject(data);
                        JSONArray jsonArray=jsonObject1.optJSONArray("Traces");
                        // optJSONArray returns null when "Traces" is absent or is not an array.
                        // The null check in the loop condition turns that into zero iterations, so
                        // stepView receives an empty list.
                        for (int i=0;jsonArray!=null && i<jsonArray.length();i++)
                        {
                            JSONObject jsonObject2= jsonArray.getJSONObject(i);
                            TraceBeen traceBeen=new TraceBeen();
                            traceBeen.description=jsonObject2.optString("AcceptStation");
                            traceBeen.time=jsonObject2.optString("AcceptTime");
                            // Every parsed step is marked STATE_COMPLETED; no entry gets any other
                            // state here.
                            traceBeen.currentState = TraceBeen.STATE_COMPLETED;
                            traceBeenList.add(traceBeen);
                        }
                        // Called after the loop, so stepView gets the finished list in one step,
                        // even when that list is empty.
                        stepView.setmDatas(traceBeenList);

                    }
                    else
                    {
                        // On a non-OK result the response's title field becomes the toast text.
                        String errorTips=jsonObject.optString("title");
                        ToastUtil.showToast(CompleteOrderActivity.this,errorTips);
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.back_image)
    public void onViewClicked(View view)
    {
        // The click goes on only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        // Only back_image is bound to this method, and it closes the activity.
        switch (view.getId())
        {
            case R.id.back_image:
                finish();
                break;
        }
    }


}
