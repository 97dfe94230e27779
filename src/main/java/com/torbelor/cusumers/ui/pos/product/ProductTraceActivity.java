/*
 * Shows trace data for one shop product: a bar chart of counts per city, three total counts and a
 * list of trace records. onCreate reads the product id, looks up the views by id, then posts one
 * request. Its success callback fills the chart through BarChartManager, sets the totals and hands
 * the parsed records to TraceDataView. Nothing is reloaded later, so the lists are filled once per
 * screen.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.utils.BarChartManager;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.TraceDataView;
import com.torbelor.cusumers.view.been.TraceDataBeen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数据
 */
public class ProductTraceActivity extends BaseLoginTitleActivity {

    /**
     * yVals holds one bar per city and xValues holds their labels, with room for 1000 labels. Both
     * are filled in the request callback and never cleared.
     */
    List<BarEntry> yVals = new ArrayList<>();
    String[] xValues = new String[1000];
    BarChart barChart;


    TextView traceText;
    TextView bindText;
    TextView openText;
    List<TraceDataBeen> traceBeenList = new ArrayList<>();
    TraceDataView traceView;


    /**
     * Product id from the intent; it is the only field the request sends.
     */
    private String shopProductId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_trace);
        // The views must be found after setContentView and before the request, because the
        // callback writes to them.
        getIntentData();
        initView();
        requestProductData();
    }

    private void getIntentData() {
        shopProductId = getIntent().getStringExtra("shopProductId");
    }


    private void initView() {
        barChart = (BarChart) findViewById(R.id.bar_chat);
        traceText = (TextView) findViewById(R.id.trace_text);
        bindText = (TextView) findViewById(R.id.bind_text);
        openText = (TextView) findViewById(R.id.open_text);
        traceView = (TraceDataView) findViewById(R.id.step_view);
    }

    /**
     * 获取商品追溯数据
     */
    private void requestProductData() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopProductId", shopProductId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PRODUCR_LABLE_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取产品列表:", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("cityList");
                        BarChartManager barChartManager = new BarChartManager(barChart);
                        // With cityList [{city A, cityNum 5}, {city B, cityNum 9}], the bars are
                        // (1,5) and (2,9), the labels are xValues[0]=A and xValues[1]=B, and
                        // maxCount is 9, which goes to showBarChart. Bars start at x 1 while
                        // labels start at index 0.
                        int maxCount = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            // getString and getInt throw when a key is missing, so one incomplete
                            // city stops the callback before the chart is drawn; the catch only
                            // logs it.
                            String city = object1.getString("city");
                            xValues[i] = city;
                            BarEntry barEntry = new BarEntry(i + 1, object1.getInt("cityNum"));
                            yVals.add(barEntry);
                            if (object1.getInt("cityNum") > maxCount) {
                                maxCount = object1.getInt("cityNum");
                            }
                        }
                        barChartManager.showBarChart(yVals, xValues, "", maxCount, Color.parseColor("#38AC36"));
                        // The totals are shown as the strings the server sends.
                        traceText.setText(dataObj.getString("tracingNum"));
                        bindText.setText(dataObj.getString("bindNum"));
                        openText.setText(dataObj.getString("openNum"));
                        // Runs only after the chart and totals are set. A missing or incomplete
                        // labelTracingList therefore leaves those on screen, and the trace view
                        // gets no data.
                        JSONArray jsonArray2 = dataObj.getJSONArray("labelTracingList");
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject object1 = jsonArray2.getJSONObject(i);
                            TraceDataBeen traceDataBeen = new TraceDataBeen();
                            traceDataBeen.tracingTime = object1.getString("tracingTime");
                            traceDataBeen.hfstate = object1.getString("hfstate");
                            traceDataBeen.tracingAddr = object1.getString("tracingAddr");
                            traceDataBeen.isApp = object1.getString("isApp");
                            traceDataBeen.telNo = object1.getString("telNo");
                            traceBeenList.add(traceDataBeen);
                        }

                        // Hands the whole list to the view in one call, after every record has
                        // parsed.
                        traceView.setmDatas(traceBeenList);
                    } else {
                        // A non-OK result shows the server's title. Network failures show a fixed
                        // toast; other failures show nothing.
                        String title = object.optString("title");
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
        setTitleMiddle("商品数据");
        setDefaultBack();
        setTitleRight("");
    }
}
