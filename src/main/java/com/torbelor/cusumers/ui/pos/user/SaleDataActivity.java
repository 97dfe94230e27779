/*
 * Shows one shop's sales report: a line chart with two series over sale dates, today's figures, a
 * total, and a list of products. onCreate makes the status bar transparent with dark icons, binds
 * the views and adapter in initView, then posts the shop id to the sale-data endpoint. If the
 * response's result equals CommonResult.RESULT_OK, the callback fills the chart series, today's
 * texts, the product list and the total; otherwise it shows the response's "title" text.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.user.adapter.SaleDataAdapter;
import com.torbelor.cusumers.ui.pos.user.been.SaleDataBeen;
import com.torbelor.cusumers.view.LineView;
import com.torbelor.cusumers.view.NoScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleDataActivity extends BaseActivity {

    /**
     * Drawn with dates on the x axis and two scaled y series.
     */
    LineView chartView;

    TextView totaleText, todyText, saleText,titleText;

    NoScrollListView dataListView;
    SaleDataAdapter saleDataAdapter;

    /**
     * Index i of xValues, yValues and yValues1 all come from row i of saleProductTable; the code
     * shown here only appends to these lists and never clears them.
     */
    List<String> xValues = new ArrayList<>();
    List<Double> yValues = new ArrayList<>();
    List<Double> yValues1 = new ArrayList<>();

    /**
     * The list handed to the adapter; each successful response adds one entry per goodsSaleList
     * row.
     */
    List<SaleDataBeen> saleDataBeenList = new ArrayList<>();

    /**
     * setStatusBarColor needs API 21, which is why the method is marked for LOLLIPOP.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_data);
        //取消透明状态栏和透明导航栏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
//让布局延伸到状态栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
//需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The setSystemUiVisibility call that follows replaces the earlier flags, so the result is
        // a fullscreen layout with light-status-bar (dark) icons.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
//让布局显示到状态栏上,并使用深色状态栏图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Views and the adapter must exist before the request, because the callback writes into
        // them.
        initView();
        requestSaleData();
    }

    private void requestSaleData() {
        FormBody.Builder builder = new FormBody.Builder();
        // The shop id from the BaseCompanyData singleton is the only form field sent.
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_SALE_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean flag) {
                // The flag decides whether the user sees the network message; if it is false, the
                // failure passes silently.
                if (flag) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取报表:", result);
                try {
                    JSONObject cartObj = new JSONObject(result);
                    // optString does not throw when "result" is absent, so parsing goes on to the
                    // comparison.
                    String res = cartObj.optString("result");
                    if (res.equals(CommonResult.RESULT_OK)) {
                        // getJSONObject and getJSONArray throw JSONException if a key is missing;
                        // that is caught below, and rows added before the throw stay in the lists.
                        JSONObject object = cartObj.getJSONObject("data");
                        JSONArray jsonArray = object.getJSONArray("saleProductTable");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            double orderNum = object1.getDouble("orderNum");
                            String saleDate = object1.getString("saleDate");
                            double saleNum = object1.getDouble("saleNum");
                            xValues.add(saleDate);
                            // Both series are scaled by 0.001 before charting; an orderNum of 2500
                            // plots as 2.5.
                            yValues.add(orderNum * 0.001);
                            yValues1.add(0.001 * saleNum);
                            // Row 0 is shown as today's figures; intValue truncates, so 12.9 shows
                            // as "12".
                            if (i==0){
                                todyText.setText(new Double(orderNum).intValue()+"");
                                saleText.setText(new Double(saleNum).intValue()+"");
                            }
                        }
                        chartView.setXValues(xValues);
                        chartView.setYValues(yValues);
                        chartView.setYValues1(yValues1);
                        // initView set the flag false before any data arrived; it is set true once
                        // the values are in, and invalidate redraws the chart.
                        chartView.setChange(true);
                        chartView.invalidate();

                        JSONArray jsonArray1 = object.getJSONArray("goodsSaleList");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject object2 = jsonArray1.getJSONObject(i);
                            SaleDataBeen saleDataBeen=new SaleDataBeen();
                            // org.json's getString turns numeric values into their text form, so
                            // these fields read numbers as strings.
                            saleDataBeen.orderNumber=object2.getString("orderNum");
                            saleDataBeen.saleNumber=object2.getString("saleNum");
                            saleDataBeen.productName=object2.getString("goodsName");
                            saleDataBeen.goodsId=object2.getString("goodsId");
                            saleDataBeenList.add(saleDataBeen);
                        }
                        // The adapter is given the list again and told to refresh, so the new rows
                        // appear.
                        saleDataAdapter.setData(saleDataBeenList);
                        saleDataAdapter.notifyDataSetChanged();
                        // The total is read last, so an earlier parse error leaves it unset.
                        String profit = object.getString("totalSales");
                        totaleText.setText(profit);
                    } else {
                        // A non-OK response shows its "title" text as the message.
                        String is_open = cartObj.optString("title");
                        showMessage(is_open);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed; the screen keeps whatever was filled before
                    // the failure.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        chartView = (LineView) findViewById(R.id.line_chart);
        // Starts with the flag false, before any values are set.
        chartView.setChange(false);
        totaleText = (TextView) findViewById(R.id.total_text);
        todyText = (TextView) findViewById(R.id.tody_text);
        saleText = (TextView) findViewById(R.id.sale_tody_text);
        dataListView = (NoScrollListView) findViewById(R.id.data_list_view);
        titleText=(TextView) findViewById(R.id.title_text);
        saleDataAdapter = new SaleDataAdapter(this);
        saleDataAdapter.setData(saleDataBeenList);
        dataListView.setAdapter(saleDataAdapter);
        // Clicking a list row does nothing.
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The custom back image closes the screen.
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
