/*
 * A lazily loaded order tab that fetches order type "03" orders for the current shop, filtered by
 * a state code chosen from its title, and shows them either in a list or in a no-data view.
 * lazyLoad finds the two containers, creates the adapter once and starts the request. It then
 * builds two pull-to-refresh views: one wraps a new ListView inside the content layout, the other
 * wraps the no-data view. A pull on either view runs the same request again, and setData lets a
 * caller request orders by tab index instead. requestOrder parses each order and its detail lines
 * into beans and chooses which container is visible.
 */
package com.torbelor.cusumers.ui.pos.user.pagefragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.adapter.OrderNumberAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.pos.user.OrderPosDetaileActivity;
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
 * 订单fragment
 */

@SuppressLint("ValidFragment")
public class TabFragment extends LazyLoadFragment {

    /**
     * The tab title decides the state code. It must be one of the six labels in the switches, or
     * no request is made.
     */
    String mTitle;

    RelativeLayout noDataLayout;
    XRefreshView xRefreshView;
    XRefreshView xRefreshWhiteView;
    RelativeLayout contentLayout;
    ListView orderListView;
    OrderNumberAdapter orderNumberAdapter;

    /**
     * Non-default constructor; the title it receives is the only input that decides which orders
     * load.
     */
    public TabFragment(String title) {
        this.mTitle = title;
    }

    @Override
    protected void lazyLoad() {
        View view = getContentView();
        noDataLayout = (RelativeLayout) view.findViewById(R.id.white_layout);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content_layout);
        // The adapter is created once and reused on every later lazyLoad.
        if (null == orderNumberAdapter) {
            orderNumberAdapter = new OrderNumberAdapter(getContext());
        }
        // Maps the title to a state code: 全部 sends "", which queries all orders, and the other
        // five labels send "01" to "05". The response callbacks stop both refresh views created
        // below, so those views must exist by the time the request answers.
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
        // Each init method removes what its container held, so repeated lazyLoad calls replace the
        // refresh views instead of stacking them.
        initRefreshView(view);
        initRefreshWhite(view);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_order_data;
    }

    /**
     * Wraps the no-data view in its own refresh view so the empty state can also be pulled to
     * refresh. Load-more is disabled and the pinned time is 0.
     */
    private void initRefreshWhite(View view) {
        xRefreshWhiteView = new XRefreshView(getContext());
        xRefreshWhiteView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        xRefreshWhiteView.setPullRefreshEnable(true);
        xRefreshWhiteView.setPullLoadEnable(false);
        xRefreshWhiteView.isHome(false);
        xRefreshWhiteView.setPinnedTime(0);
        xRefreshWhiteView.setCustomHeaderView(new CommonRefreshViewHeader(getContext()));
        xRefreshWhiteView.setCustomFooterView(new XRefreshViewFooter(getContext()));
        xRefreshWhiteView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same title-to-code mapping as lazyLoad.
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
        noDataLayout.removeAllViews();
        View view1 = View.inflate(getActivity(), R.layout.view_no_data, null);
        view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        xRefreshWhiteView.addView(view1);
        noDataLayout.addView(xRefreshWhiteView);
    }

    /**
     * Wraps a newly created ListView; orderListView then points to the newest list, and
     * requestOrder attaches the adapter to it.
     */
    private void initRefreshView(View view) {
        xRefreshView = new XRefreshView(getContext());
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.isHome(false);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CommonRefreshViewHeader(getContext()));
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(getContext()));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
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
        contentLayout.removeAllViews();
        orderListView = new ListView(getContext());
        xRefreshView.addView(orderListView);
        contentLayout.addView(xRefreshView);

    }

    /**
     * Maps a tab index to a code in the same order as the titles: 0 sends "" and 5 sends "05".
     * Other indexes do nothing, and mTitle is not checked.
     */
    public void setData(int position) {
        switch (position) {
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
     * Each call builds a new order list and replaces the adapter's data; there is no paging.
     */
    private void requestOrder(String orderstate) {
        FormBody.Builder builder = new FormBody.Builder();
        //订单状态为空时查询全部订单
        builder.add("orderState", orderstate);
        // The order type is fixed at "03", and shopId comes from the stored company data.
        builder.add("orderType", "03");
        builder.add("shopId", BaseCompanyData.getInstance(getContext()).shopId);

        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_POS_ORDER, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netWork) {
                // Both indicators always stop. When netWork is false, HttpTool has already shown
                // its own toast.
                xRefreshView.stopRefresh();
                xRefreshWhiteView.stopRefresh();
                if (netWork) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("查询订单:", result);
                try {
                    // Both indicators are stopped before parsing, so they stop whatever the
                    // response contains.
                    xRefreshView.stopRefresh();
                    xRefreshWhiteView.stopRefresh();
                    JSONObject jsonObject = new JSONObject(result);
                    String resultJson = jsonObject.optString("result");
                    // A non-OK result only shows the server's title as a toast and leaves the
                    // current list and visibility as they were.
                    if (resultJson.equals(CommonResult.RESULT_OK)) {
                        List<OrderNumberBeen> orderNumberBeenList = new ArrayList<>();
                        // A null "data" means no orders, so the no-data layout is shown.
                        if (jsonObject.isNull("data")) {
                            contentLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            return;
                        }
                        JSONObject object = jsonObject.optJSONObject("data");
                        // The "labelOrder" array holds one entry per order.
                        JSONArray data = object.optJSONArray("labelOrder");
                        for (int i = 0; i < data.length(); i++) {
                            //返回结果的订单List
                            JSONObject object1 = data.optJSONObject(i);
                            OrderNumberBeen orderNumberBeen = new OrderNumberBeen();
                            orderNumberBeen.orderType = object1.optString("orderType");
                            orderNumberBeen.deliverTime = object1.optString("deliverTime");
                            orderNumberBeen.consigneeAddr = object1.optString("consigneeAddr");
                            orderNumberBeen.orderId = object1.optString("orderId");
                            orderNumberBeen.orderCount = object1.optString("orderCount");
                            orderNumberBeen.logisticsCode = object1.optString("logisticsCode");
                            orderNumberBeen.orderState = object1.optString("orderState");
                            orderNumberBeen.consigneeName = object1.optString("consigneeName");
                            orderNumberBeen.consigneeTelno = object1.optString("consigneeTelno");
                            orderNumberBeen.deliverState = object1.optString("deliverState");
                            orderNumberBeen.logisticsName = object1.optString("logisticsName");
                            orderNumberBeen.orderAmount = object1.optString("orderAmount");
                            orderNumberBeen.orderTime = object1.optString("orderTime");
                            orderNumberBeen.payMethod = object1.optString("payMethod");
                            orderNumberBeen.logisticsNo = object1.optString("logisticsNo");
                            orderNumberBeen.paySurplusTime = object1.optString("paySurplusTime");
                            //拿到详情数组
                            JSONArray sonArray = object1.getJSONArray("orderDetail");
                            // A running total of one order's detail amounts, starting again at 0
                            // for each order.
                            double aDouble = 0;
                            for (int j = 0; j < sonArray.length(); j++) {
                                //返回结果的详情List
                                OrderDataBeen orderDataBeen = new OrderDataBeen();
                                JSONObject sonObject = sonArray.optJSONObject(j);
                                orderDataBeen.labelTypeImg = sonObject.getString("labelTypeImg");
                                orderDataBeen.orderDetaiCount = sonObject.getString("orderDetaiCount");
                                //计算总价
                                orderDataBeen.orderDetaiAmount = sonObject.getString("orderDetaiAmount");
                                // Example: detail amounts "10.5" and then "4.25" give aDouble 10.5
                                // and then 14.75, so the allPrice values are "10.50" and "14.75".
                                aDouble += Double.valueOf(orderDataBeen.orderDetaiAmount);
                                orderDataBeen.labelTypeName = sonObject.getString("labelTypeName");
                                orderDataBeen.orderDetaiPrice = sonObject.getString("orderDetaiPrice");
                                //绑定中商品id
                                orderDataBeen.labelTypeId = sonObject.getString("labelTypeId");
                                orderDataBeen.orderDetailId = sonObject.getString("orderDetailId");
                                orderDataBeen.bindNum = sonObject.getString("bindNum");
                                //获取下单时间
                                orderDataBeen.orderTime = orderNumberBeen.orderTime;
                                //总价
                                orderDataBeen.allPrice = String.format("%.2f", aDouble);
                                orderNumberBeen.orderDataBeenList.add(orderDataBeen);
                            }
                            orderNumberBeenList.add(orderNumberBeen);
                        }
                        // A non-empty list shows the content layout; an empty labelOrder shows the
                        // no-data layout.
                        if (orderNumberBeenList.size() > 0) {
                            contentLayout.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            orderNumberAdapter.setData(orderNumberBeenList);
                            // The POS flag is read from a static field of OrderPosDetaileActivity
                            // when the response arrives.
                            orderNumberAdapter.setIsPos(OrderPosDetaileActivity.isPos);
                            // The adapter is attached again instead of notified, because
                            // orderListView may be a new ListView after lazyLoad runs again.
                            orderListView.setAdapter(orderNumberAdapter);
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }
                } catch (JSONException e) {
                    // A parse failure stops both indicators again and only logs the error; nothing
                    // is shown to the user.
                    xRefreshView.stopRefresh();
                    xRefreshWhiteView.stopRefresh();
                    e.printStackTrace();
                }
            }
        });
    }
}
