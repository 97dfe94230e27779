/*
 * Loads one tab of the user's order list lazily and keeps it refreshable. When the base class
 * calls lazyLoad, the fragment wraps a new ListView in the content layout and an inflated
 * empty-state view in the no-data layout, each with its own pull-to-refresh view. It then maps its
 * title to an orderState code and posts that code with orderType "01". A pull on either header, or
 * setData called with an index, goes through the same requestOrder call. Its callback stops both
 * headers, parses the orders and their detail lines, and switches which of the two layouts is
 * visible.
 */
package com.torbelor.cusumers.ui.ordinary.user.pagefragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.adapter.OrderNumberAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.LazyLoadFragment;
import com.torbelor.cusumers.view.xrefreshview.CommonRefreshViewHeader;
import com.torbelor.cusumers.view.xrefreshview.XRefreshView;
import com.torbelor.cusumers.view.xrefreshview.XRefreshViewFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one order list filtered by the tab title passed in; the title is the only input that picks
 * the orderState sent. Lint's fragment check is suppressed because the title constructor is not the
 * default one.
 */
@SuppressLint("ValidFragment")
public class TabFragment extends LazyLoadFragment {

    /**
     * Both containers come from view_order_data. Each lazyLoad empties them and refills them with
     * a fresh refresh view, and the response handler shows one container and hides the other.
     */
    RelativeLayout noDataLayout;
    RelativeLayout contentLayout;
    /**
     * Rebuilt on every lazyLoad, so the adapter has to be attached again after each non-empty
     * response.
     */
    ListView orderListView;


    /**
     * Created on the first lazyLoad and then reused, so later responses replace its rows instead
     * of building a new adapter.
     */
    OrderNumberAdapter orderNumberAdapter;
    /**
     * Wraps the order list. The next field wraps the empty-state view, so a pull can retry even
     * when no orders are shown. Every callback path stops both of them.
     */
    XRefreshView xRefreshView;
    XRefreshView xRefreshWhiteView;
    /**
     * Selects the orderState code. The constructor sets it, or onCreate restores it from the saved
     * Bundle.
     */
    String mTitle;

    /**
     * 设置标题信息
     */
    public TabFragment(String title) {
        mTitle = title;
    }

    /**
     * Leaves mTitle null. When the system recreates the fragment, onCreate fills it from the saved
     * Bundle.
     */
    public TabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the saved value only when no title was given, so a title passed at construction
        // takes precedence.
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the tab keeps its filter after recreation.
        outState.putString("mTitle", mTitle);
    }

    @Override
    protected void lazyLoad() {
        View view = getContentView();
        noDataLayout = (RelativeLayout) view.findViewById(R.id.white_layout);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);

        // Both refresh views must exist before any request is sent, because every response path
        // calls stopRefresh on both.
        initRefreshView(view);
        initRefreshWhite(view);
        if (orderNumberAdapter == null) {
            orderNumberAdapter = new OrderNumberAdapter(getContext());
        }
        // "全部" sends an empty orderState and the other five labels send "01" to "05" in the order
        // listed. Any other title sends no request.
        switch (mTitle) {
            case "全部":
                requestOrder("");
                break;

            case "待支付":
                requestOrder("01");
                break;

            case "待发货":
                requestOrder("02");
                break;

            case "待收货":
                requestOrder("03");
                break;

            case "待绑定":
                requestOrder("04");
                break;

            case "已完成":
                requestOrder("05");
                break;
        }
    }

    private void initRefreshWhite(View view) {
        // Fills its parent in both directions, so the empty-state view inside it spans the whole
        // no-data layout.
        xRefreshWhiteView = new XRefreshView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        xRefreshWhiteView.setLayoutParams(layoutParams);
        xRefreshWhiteView.setPullRefreshEnable(true);
        // Load-more is off, which is why onLoadMore in the listener below does nothing.
        xRefreshWhiteView.setPullLoadEnable(false);
        xRefreshWhiteView.isHome(false);
        xRefreshWhiteView.setPinnedTime(0);
        xRefreshWhiteView.setCustomHeaderView(new CommonRefreshViewHeader(getContext()));
        xRefreshWhiteView.setCustomFooterView(new XRefreshViewFooter(getContext()));

        xRefreshWhiteView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                // Uses the same title-to-code mapping as lazyLoad, so a pull on the empty state
                // fetches this tab's filter again.
                switch (mTitle) {
                    case "全部":
                        requestOrder("");
                        break;

                    case "待支付":
                        requestOrder("01");
                        break;

                    case "待发货":
                        requestOrder("02");
                        break;

                    case "待收货":
                        requestOrder("03");
                        break;

                    case "待绑定":
                        requestOrder("04");
                        break;

                    case "已完成":
                        requestOrder("05");
                        break;

                }
            }

            @Override
            public void onLoadMore() {
            }
        });


        // Clearing first stops repeated lazyLoad calls from stacking a second wrapper in the
        // layout.
        noDataLayout.removeAllViews();
        View dataNoView = View.inflate(getActivity(), R.layout.view_no_data, null);
        LinearLayout.LayoutParams dataNoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dataNoView.setLayoutParams(dataNoParams);
        xRefreshWhiteView.addView(dataNoView);
        noDataLayout.addView(xRefreshWhiteView);
    }

    private void initRefreshView(View view) {

        xRefreshView = new XRefreshView(getContext());
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.isHome(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CommonRefreshViewHeader(getContext()));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(getContext()));

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh() {
                switch (mTitle) {
                    case "全部":
                        requestOrder("");
                        break;

                    case "待支付":
                        requestOrder("01");
                        break;

                    case "待发货":
                        requestOrder("02");
                        break;

                    case "待收货":
                        requestOrder("03");
                        break;

                    case "待绑定":
                        requestOrder("04");
                        break;

                    case "已完成":
                        requestOrder("05");
                        break;

                }
            }

            @Override
            public void onLoadMore() {
            }
        });


        // Cleared for the same reason as the no-data layout, so only the newest wrapper and list
        // are shown.
        contentLayout.removeAllViews();
        orderListView = new ListView(getContext());
        xRefreshView.addView(orderListView);
        contentLayout.addView(xRefreshView);
    }


    @Override
    protected int setContentView() {
        return R.layout.view_order_data;
    }


    /**
     * Reloads by index instead of by title: 0 sends "" and 1 to 5 send "01" to "05", so setData(3)
     * posts orderState "03". Other values do nothing. Call it only after lazyLoad, because the
     * callbacks use the views that lazyLoad builds.
     */
    public void setData(int data) {
        switch (data) {
            case 0:
                requestOrder("");
                break;

            case 1:
                requestOrder("01");
                break;

            case 2:
                requestOrder("02");
                break;

            case 3:
                requestOrder("03");
                break;

            case 4:
                requestOrder("04");
                break;

            case 5:
                requestOrder("05");
                break;
        }
    }

    /**
     * Posts the state filter with a fixed orderType of "01". The callback fills either the list or
     * the empty state.
     */
    private void requestOrder(String states) {
        FormBody.Builder builds = new FormBody.Builder();
        builds.add("orderState", states);
        builds.add("orderType", "01");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_ORDER, builds, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netError) {
                // Both headers always stop. When netError is false, HttpTool has already shown
                // its own toast.
                xRefreshView.stopRefresh();
                xRefreshWhiteView.stopRefresh();
                if (netError) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("查询订单:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a result equal to RESULT_OK is parsed. Any other result stops the
                    // headers, and if a token is held, shows the server's "title" text as a toast.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        xRefreshView.stopRefresh();
                        xRefreshWhiteView.stopRefresh();

                        List<OrderNumberBeen> orderNumberBeens = new ArrayList<>();
                        // A null data field changes neither layout, so whatever was shown before
                        // stays visible.
                        if (!jsonObject.isNull("data")) {
                            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                            JSONArray jsonArrayLabelOrder = jsonObjectData.optJSONArray("labelOrder");
                            for (int i = 0; i < jsonArrayLabelOrder.length(); i++) {
                                JSONObject jsonObjectOrder = jsonArrayLabelOrder.optJSONObject(i);
                                OrderNumberBeen orderNumberBeen = new OrderNumberBeen();
                                orderNumberBeen.orderType = jsonObjectOrder.optString("orderType");
                                orderNumberBeen.deliverTime = jsonObjectOrder.optString("deliverTime");
                                orderNumberBeen.consigneeAddr = jsonObjectOrder.optString("consigneeAddr");
                                orderNumberBeen.orderId = jsonObjectOrder.optString("orderId");
                                orderNumberBeen.orderCount = jsonObjectOrder.optString("orderCount");
                                orderNumberBeen.logisticsCode = jsonObjectOrder.optString("logisticsCode");
                                orderNumberBeen.orderState = jsonObjectOrder.optString("orderState");
                                orderNumberBeen.consigneeName = jsonObjectOrder.optString("consigneeName");
                                orderNumberBeen.consigneeTelno = jsonObjectOrder.optString("consigneeTelno");
                                orderNumberBeen.deliverState = jsonObjectOrder.optString("deliverState");
                                orderNumberBeen.logisticsName = jsonObjectOrder.optString("logisticsName");
                                orderNumberBeen.orderAmount = jsonObjectOrder.optString("orderAmount");
                                orderNumberBeen.orderTime = jsonObjectOrder.optString("orderTime");
                                orderNumberBeen.payMethod = jsonObjectOrder.optString("payMethod");
                                orderNumberBeen.logisticsNo = jsonObjectOrder.optString("logisticsNo");
                                orderNumberBeen.paySurplusTime = jsonObjectOrder.optString("paySurplusTime");

                                // Unlike the opt calls above, getJSONArray and getString throw
                                // when a key is missing. That sends the whole response to the
                                // catch block and leaves the list unchanged.
                                JSONArray dishJsonArray = jsonObjectOrder.getJSONArray("orderDetail");
                                // A running total of detail amounts, reset for each order.
                                double allPrice = 0.0;
                                for (int dish = 0; dish < dishJsonArray.length(); dish++) {
                                    OrderDataBeen orderDataBeen = new OrderDataBeen();
                                    JSONObject dishObject = dishJsonArray.optJSONObject(dish);
                                    orderDataBeen.labelTypeImg = dishObject.getString("labelTypeImg");
                                    orderDataBeen.orderDetaiCount = dishObject.getString("orderDetaiCount");
                                    orderDataBeen.orderDetaiAmount = dishObject.getString("orderDetaiAmount");
                                    allPrice += Double.valueOf(orderDataBeen.orderDetaiAmount);
                                    orderDataBeen.labelTypeName = dishObject.getString("labelTypeName");
                                    orderDataBeen.orderDetaiPrice = dishObject.getString("orderDetaiPrice");
                                    orderDataBeen.labelTypeId = dishObject.getString("labelTypeId");
                                    orderDataBeen.orderDetailId = dishObject.getString("orderDetailId");
                                    orderDataBeen.bindNum = dishObject.getString("bindNum");
                                    orderDataBeen.orderTime = orderNumberBeen.orderTime;
                                    orderDataBeen.isPlay = dishObject.getString("isPlay");
                                    // Each detail row stores the running sum up to and including
                                    // itself, to two decimals. With amounts "1.5" then "2", the
                                    // first row gets "1.50" and the second "3.50".
                                    orderDataBeen.allPrice = String.format("%.2f", allPrice);
                                    orderNumberBeen.orderDataBeenList.add(orderDataBeen);
                                }
                                orderNumberBeens.add(orderNumberBeen);
                            }

                            // An empty labelOrder array hides the list and shows the empty state,
                            // which can still be pulled.
                            if (orderNumberBeens.size() > 0) {
                                contentLayout.setVisibility(View.VISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                orderNumberAdapter.setData(orderNumberBeens);
                                // Set again on every success because lazyLoad may have replaced
                                // orderListView since the last response.
                                orderListView.setAdapter(orderNumberAdapter);
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                noDataLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        xRefreshView.stopRefresh();
                        xRefreshWhiteView.stopRefresh();
                        if (HttpTool.hasToken()) {
                            String msg = jsonObject.optString("title");
                            ToastUtil.showToast(getContext(), msg);
                        }
                    }

                } catch (JSONException e) {

                    // A parse failure still stops both headers, so neither pull indicator stays
                    // open.
                    xRefreshView.stopRefresh();
                    xRefreshWhiteView.stopRefresh();
                    e.printStackTrace();
                }
            }
        });

    }


}
