/*
 * Shows the merchant home screen. It has a header with the shop name and avatar, an auto-scrolling
 * banner with page dots, a fixed grid of five menu actions and a list of pending items loaded from
 * the server. onCreateView binds the views and calls setData, which builds the adapters, wires the
 * click handlers and loads cached banners on a worker thread before calling initPoint. Tapping a
 * pending order calls requestOrder, which picks a screen from the order state. Tapping a banner
 * goes through onResult to requestReal. onResume, onHiddenChanged and a login token check control
 * when requestWaitDo refreshes the pending list.
 */
package com.torbelor.cusumers.ui.pos.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.account.BaseData;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.been.BannerBeen;
import com.torbelor.cusumers.ui.ordinary.user.BindOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.CompleteOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.ReceiveOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.SendOrderActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.ui.pos.bind.popwindow.SelectLablePop;
import com.torbelor.cusumers.ui.pos.home.adapter.HomeAdapter;
import com.torbelor.cusumers.ui.pos.home.adapter.HomeBannerAdapter;
import com.torbelor.cusumers.ui.pos.home.adapter.NeedAdapter;
import com.torbelor.cusumers.ui.pos.home.been.MenuBeen;
import com.torbelor.cusumers.ui.pos.home.been.NeedBeen;
import com.torbelor.cusumers.ui.pos.lable.SelectLableActilvity;
import com.torbelor.cusumers.ui.pos.mate.BusinessActivity;
import com.torbelor.cusumers.ui.pos.product.ProductActivity;
import com.torbelor.cusumers.ui.pos.publish.PublishInfoActilvity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.CircleImageView;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;
import com.torbelor.cusumers.view.viewpager.PosBannerNavigationPageChangeListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragement extends Fragment implements HomeBannerAdapter.OnResultBanner {
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.banner_viewpager)
    AutoScrollViewPager bannerViewpager;
    HomeBannerAdapter homeBannerAdapter;
    HomeAdapter homeAdapter;
    /**
     * Holds the five fixed menu entries built in setData. The grid click handler dispatches on
     * each entry's name, so a label changed here must also change in the matching switch case, or
     * the tap does nothing.
     */
    List<MenuBeen> menuBeenList = new ArrayList<>();
    /**
     * Shared with homeBannerAdapter through setData. The banner loader clears and refills it, and
     * may replace it with a view of its first four items.
     */
    List<BannerBeen> bannerBeenList = new ArrayList<>();
    /**
     * The list shown by needAdapter, refilled by requestWaitDo. The item click handler indexes it
     * by list position, so it must stay in step with what the adapter displays.
     */
    List<NeedBeen> needBeenList = new ArrayList<>();
    @InjectView(R.id.home_points)
    LinearLayout homePoints;
    @InjectView(R.id.need_list_view)
    ListView needListView;
    NeedAdapter needAdapter;
    /**
     * Created on the first tap of the bind-label entry and reused after that, so one popup
     * instance serves every later tap.
     */
    SelectLablePop selectLablePop;
    /**
     * Created on the first call to initPoint and kept afterwards, so that rebuilding the dots can
     * read the page it last reported.
     */
    PosBannerNavigationPageChangeListener posBannerNavigationPageChangeListener;
    @InjectView(R.id.menu_grid_view)
    NoScrollGridView menuGridView;

    @InjectView(R.id.no_content_text)
    TextView noContentText;
    @InjectView(R.id.content_layout)
    LinearLayout contentLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View babyView = inflater.inflate(getActivity().getResources().getLayout(R.layout.activity_pos_fragment), container, false);
        // Must run before setData, which reads every injected view field.
        ButterKnife.inject(this, babyView);
        // Clears the translucent bars and lets the window draw its own bar background, so the
        // status bar can be set to opaque white.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getActivity().getWindow().setStatusBarColor(0xffffffff);
        // Each setSystemUiVisibility call replaces the flags set before it. Only this call takes
        // effect: fullscreen layout plus dark status-bar icons that stay visible on the white bar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setData();
        return babyView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again. It repeats the window setup from onCreateView,
        // because another screen may have changed the status bar while this one was hidden.
        if (!hidden) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(0xffffffff);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // With a login token, reloads the pending list, shop name and avatar. Without one, it
            // shows the default avatar and an empty name, and empties the pending list.
            if (HttpTool.hasToken()) {
                requestWaitDo();
                nameText.setText(BaseCompanyData.getInstance(getContext()).shopName);
                if (!getActivity().isDestroyed()) {
                    Glide.with(getContext()).load(BaseData.getInstance(getContext()).headImg).into(headImage);
                }
            } else {
                // Because needBeenList is the list the adapter holds, clearing it and notifying
                // the adapter empties the visible list. The server is not contacted in this
                // branch.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.head_pic, null);
                nameText.setText("");
                headImage.setImageBitmap(bmp);
                needBeenList.clear();
                needAdapter.setData(needBeenList);
                needAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs once per created view. It fills the menu, attaches all three adapters and their click
     * handlers, and starts the cached banner load. It also fills the header from locally stored
     * account data.
     */
    private void setData() {
        menuBeenList.clear();
        MenuBeen menuBeen = new MenuBeen();
        menuBeen.name = "发布商品";
        menuBeen.path = R.mipmap.release_goods;
        menuBeenList.add(menuBeen);
        menuBeen = new MenuBeen();
        menuBeen.name = "购买标签";
        menuBeen.path = R.mipmap.buy_tags;
        menuBeenList.add(menuBeen);
        menuBeen = new MenuBeen();
        menuBeen.name = "绑定标签";
        menuBeen.path = R.mipmap.bind_tags;
        menuBeenList.add(menuBeen);
        menuBeen = new MenuBeen();
        menuBeen.name = "商品管理";
        menuBeen.path = R.mipmap.goods;
        menuBeenList.add(menuBeen);
        menuBeen = new MenuBeen();
        menuBeen.name = "店铺管理";
        menuBeen.path = R.mipmap.shop;
        menuBeenList.add(menuBeen);
        // The banner adapter starts with the still-empty bannerBeenList and reports banner taps
        // back through onResult. The cached banners arrive later on the UI thread.
        homeAdapter = new HomeAdapter(getContext());
        homeAdapter.setData(menuBeenList);
        menuGridView.setAdapter(homeAdapter);
        homeBannerAdapter = new HomeBannerAdapter(getContext());
        homeBannerAdapter.setData(bannerBeenList);
        homeBannerAdapter.setOnResultBanner(this);
        bannerViewpager.setAdapter(homeBannerAdapter);
        bannerViewpager.setPageMargin(0);
        needAdapter = new NeedAdapter(getContext());
        needAdapter.setData(needBeenList);
        needListView.setAdapter(needAdapter);
        // Pending items of type "order" fetch the order first and open a screen that depends on
        // its state. Any other type opens the publish screen with detailsId passed as
        // shopProductId.
        needListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is handled only when ClickUtil.isFastClick returns true. Otherwise it is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                NeedBeen needBeen = needBeenList.get(position);
                if (needBeen.type.equals("order")) {
                    requestOrder(needBeen.detailsId);
                } else {
                    Intent intent = new Intent(getContext(), PublishInfoActilvity.class);
                    intent.putExtra("shopProductId", needBeen.detailsId);
                    getActivity().startActivity(intent);
                }
            }
        });
        // Dispatches on the tapped entry's name, not its position. A name with no matching case
        // does nothing.
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                switch (menuBeenList.get(position).name) {
                    case "发布商品":
                        Intent intent = new Intent(getContext(), PublishInfoActilvity.class);
                        startActivity(intent);
                        break;
                    case "购买标签":
                        Intent intent1 = new Intent(getContext(), SelectLableActilvity.class);
                        startActivity(intent1);
                        break;
                    case "绑定标签":
                        // The popup is anchored to the tapped grid cell.
                        if (selectLablePop == null)
                            selectLablePop = new SelectLablePop(getActivity());
                        selectLablePop.show(view);
                        break;
                    case "商品管理":
                        startActivity(new Intent(getContext(), ProductActivity.class));
                        break;
                    case "店铺管理":
                        startActivity(new Intent(getContext(), BusinessActivity.class));
                        break;
                }
            }
        });
        // Reads and parses the cached banner JSON off the main thread. Only the final swap into
        // the shared list and the adapter update run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getActivity().getSharedPreferences("bannerList", Context
                        .MODE_PRIVATE);
                // When nothing is cached, the default is an empty string. new JSONArray("") then
                // throws JSONException, which is caught below, so the banner stays empty. The same
                // happens for a malformed cached value.
                String listJson = preferences.getString("bannerList", "");
                try {
                    JSONArray jsonArray = new JSONArray(listJson);
                    // Parsed into a separate list, so the worker thread never touches
                    // bannerBeenList, which the adapter reads on the UI thread.
                    final List<BannerBeen> loaded = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BannerBeen bannerBeen = new BannerBeen();
                        bannerBeen.imgWidth = jsonObject.optString("imgWidth");
                        bannerBeen.bannerType = jsonObject.optString("bannerType");
                        bannerBeen.bannerId = jsonObject.optString("bannerId");
                        bannerBeen.sortNumber = jsonObject.optString("sortNumber");
                        bannerBeen.bannerUrl = jsonObject.optString("bannerUrl");
                        bannerBeen.imgHeight = jsonObject.optString("imgHeight");
                        bannerBeen.bannerImg = jsonObject.optString("bannerImg");
                        bannerBeen.imgType = jsonObject.optString("imgType");
                        loaded.add(bannerBeen);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view may have been destroyed while the thread ran.
                            // ButterKnife.reset has then set the field to null, and the update is
                            // skipped.
                            if (bannerViewpager == null) {
                                return;
                            }
                            bannerBeenList.clear();
                            bannerBeenList.addAll(loaded);
                            // Caps the banner at four entries. For example, six cached banners
                            // leave indices 0 to 3. The field then refers to a view of the first
                            // four elements, and that view is what the adapter is given.
                            if (bannerBeenList.size() > 4) {
                                bannerBeenList = bannerBeenList.subList(0, 4);
                            }
                            homeBannerAdapter.setData(bannerBeenList);
                            homeBannerAdapter.notifyDataSetChanged();
                            // The dots are rebuilt after the adapter has the new list, because
                            // initPoint sizes them from the adapter's list.
                            initPoint();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Loads the avatar from stored account data only while the host activity is alive.
        if (!getActivity().isDestroyed()) {
            Glide.with(getContext()).load(BaseData.getInstance(getContext()).headImg).into(headImage);
        }
        nameText.setText(BaseCompanyData.getInstance(getContext()).shopName);
    }

    /**
     * Fetches one order by id and opens the screen for its state. Network failures show a toast
     * only when the callback reports a network error.
     */
    private void requestOrder(String orderId) {
        FormBody.Builder param = new FormBody.Builder();
        param.add("orderId", orderId);
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_POS_ORDER, param, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetwork) {
                if (isNetwork) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("查询订单:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any other result shows the server's title as a toast, but only while a login
                    // token exists.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        List<OrderNumberBeen> orderList = new ArrayList<>();
                        // A null or missing data field produces no navigation and no message.
                        if (!jsonObject.isNull("data")) {
                            JSONObject object = jsonObject.optJSONObject("data");
                            JSONArray jsonArray = object.optJSONArray("labelOrder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemObject = jsonArray.optJSONObject(i);
                                OrderNumberBeen orderBeen = new OrderNumberBeen();
                                orderBeen.orderType = itemObject.optString("orderType");
                                orderBeen.deliverTime = itemObject.optString("deliverTime");
                                orderBeen.consigneeAddr = itemObject.optString("consigneeAddr");
                                orderBeen.orderId = itemObject.optString("orderId");
                                orderBeen.orderCount = itemObject.optString("orderCount");
                                orderBeen.logisticsCode = itemObject.optString("logisticsCode");
                                orderBeen.orderState = itemObject.optString("orderState");
                                orderBeen.consigneeName = itemObject.optString("consigneeName");
                                orderBeen.consigneeTelno = itemObject.optString("consigneeTelno");
                                orderBeen.deliverState = itemObject.optString("deliverState");
                                orderBeen.logisticsName = itemObject.optString("logisticsName");
                                orderBeen.orderAmount = itemObject.optString("orderAmount");
                                orderBeen.orderTime = itemObject.optString("orderTime");
                                orderBeen.payMethod = itemObject.optString("payMethod");
                                orderBeen.logisticsNo = itemObject.optString("logisticsNo");
                                orderBeen.paySurplusTime = itemObject.optString("paySurplusTime");
                                // Unlike the optString reads above, getJSONArray and getString
                                // throw when a key is missing. A single incomplete order aborts
                                // the whole parse into the catch below, and nothing is opened.
                                JSONArray orderArray = itemObject.getJSONArray("orderDetail");
                                double p = 0;
                                for (int k = 0; k < orderArray.length(); k++) {
                                    OrderDataBeen orderData = new OrderDataBeen();
                                    JSONObject dateObject = orderArray.optJSONObject(k);
                                    orderData.labelTypeImg = dateObject.getString("labelTypeImg");
                                    orderData.orderDetaiCount = dateObject.getString("orderDetaiCount");
                                    orderData.orderDetaiAmount = dateObject.getString
                                            ("orderDetaiAmount");
                                    // p keeps a running total of orderDetaiAmount over the detail
                                    // rows. Each row's allPrice is the sum so far, formatted to
                                    // two decimals. For amounts 10.5 then 4.25, the rows get
                                    // "10.50" and "14.75", so only the last row holds the order
                                    // total.
                                    p = p + Double.valueOf(orderData.orderDetaiAmount);
                                    orderData.labelTypeName = dateObject.getString("labelTypeName");
                                    orderData.orderDetaiPrice = dateObject.getString
                                            ("orderDetaiPrice");
                                    orderData.labelTypeId = dateObject.getString("labelTypeId");
                                    orderData.orderDetailId = dateObject.getString("orderDetailId");
                                    orderData.bindNum = dateObject.getString("bindNum");
                                    orderData.orderTime = orderBeen.orderTime;
                                    orderData.allPrice = String.format("%.2f", p);
                                    orderBeen.orderDataBeenList.add(orderData);
                                }
                                orderList.add(orderBeen);
                            }
                            // Only the first order in labelOrder is used. An empty array opens
                            // nothing.
                            if (orderList.size() > 0) {
                                OrderNumberBeen orderBeen = orderList.get(0);
                                // Five states each select a screen, and any other state opens
                                // nothing. States 01, 03 and 04 start their screens for a result
                                // through the host activity, so the activity receives the result
                                // rather than this fragment. States 02 and 05 start theirs from
                                // the fragment with no result.
                                switch (orderBeen.orderState) {
                                    case "01":
                                        Intent mIntent = new Intent(getContext(), PayOrderActivity
                                                .class);
                                        mIntent.putExtra("orderNumberBeen", orderBeen);
                                        mIntent.putExtra("isPos", true);
                                        ((Activity) getContext()).startActivityForResult(mIntent,
                                                27190);
                                        break;
                                    case "02":
                                        Intent sIntent = new Intent(getContext(),
                                                SendOrderActivity.class);
                                        sIntent.putExtra("orderNumberBeen", orderBeen);
                                        startActivity(sIntent);
                                        break;
                                    case "03":
                                        Intent rIntent = new Intent(getContext(),
                                                ReceiveOrderActivity.class);
                                        rIntent.putExtra("orderNumberBeen", orderBeen);
                                        getActivity().startActivityForResult(rIntent, 27191);
                                        break;
                                    case "04":
                                        Intent bIntent = new Intent(getContext(),
                                                BindOrderActivity.class);
                                        bIntent.putExtra("orderNumberBeen", orderBeen);
                                        bIntent.putExtra("isPos", true);
                                        getActivity().startActivityForResult(bIntent, 27192);
                                        break;
                                    case "05":
                                        Intent cIntent = new Intent(getContext(),
                                                CompleteOrderActivity.class);
                                        cIntent.putExtra("orderNumberBeen", orderBeen);
                                        startActivity(cIntent);
                                        break;
                                }
                            }
                        }
                    } else {
                        if (HttpTool.hasToken()) {
                            String msg = jsonObject.optString("title");
                            ToastUtil.showToast(getContext(), msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records a browse of the tapped banner with the stored area. Only when the server returns
     * RESULT_OK does it open the banner's URL in WebViewActivity. A failed result shows the
     * server's title instead.
     */
    private void requestReal(final BannerBeen bannerBeen) {
        SharedPreferences preferences = getActivity().getSharedPreferences
                ("homelocation", Context.MODE_PRIVATE);
        // The area comes from the "homelocation" preferences and is sent as an empty string when
        // none is stored.
        String area = preferences.getString("area", "");
        FormBody.Builder param = new FormBody.Builder();
        param.add("detailsId", bannerBeen.bannerId);
        param.add("browseAddr", area);
        param.add("browseType", "02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, param, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException error, boolean isNetwork) {
                if (isNetwork) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("添加足迹:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("paramValue", bannerBeen.bannerUrl);
                        intent.putExtra("type", 8);
                        getContext().startActivity(intent);
                    } else {
                        String msg = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Restarts banner scrolling and refreshes the pending list, the latter only with a login
     * token. The null check covers a resume that happens while no view is bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerViewpager != null) {
            // Notifies the adapter before scrolling resumes, so the pager shows the current banner
            // list.
            homeBannerAdapter.notifyDataSetChanged();
            bannerViewpager.startAutoScroll();
        }
        if (HttpTool.hasToken()) {
            requestWaitDo();
        }
    }

    /**
     * Stops auto-scrolling before the superclass pause, so the pager does not keep paging while
     * the fragment is off screen.
     */
    @Override
    public void onPause() {
        if (bannerViewpager != null) {
            bannerViewpager.stopAutoScroll();
        }
        super.onPause();
    }

    //初始化滑动图标
    private void initPoint() {
        // Rebuilds one dot per banner in the adapter's list. The dot for the current page is 30 by
        // 10 with the current drawable, and each other dot is 10 by 10. Each dot has a margin of
        // 10 on every side.
        homePoints.removeAllViews();
        // Stays 1 only when the adapter's list is null. An empty list gives 0, so no dots are made
        // and the modulo below is never reached.
        int lenth = 1;
        if (homeBannerAdapter.bannerBeenList != null)
            lenth = homeBannerAdapter.bannerBeenList.size();
        ImageView[] imageViews = new ImageView[lenth];
        for (int i = 0; i < lenth; i++) {
            ImageView iv = new ImageView(getContext());
            // Before any listener exists, the first dot is marked current. Later rebuilds mark the
            // dot for the listener's last position.
            if (posBannerNavigationPageChangeListener == null) {
                if (i == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 10);
                    params.setMargins(10, 10, 10, 10);
                    iv.setLayoutParams(params);
                    imageViews[i] = iv;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                    params.setMargins(10, 10, 10, 10);
                    iv.setLayoutParams(params);
                    imageViews[i] = iv;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point);
                }
            } else {
                // The listener's position is reduced modulo the dot count. For example, position 6
                // with four banners marks dot 2.
                if (i == posBannerNavigationPageChangeListener.getPosition() % lenth) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 10);
                    params.setMargins(10, 10, 10, 10);
                    iv.setLayoutParams(params);
                    imageViews[i] = iv;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point_curr);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                    params.setMargins(10, 10, 10, 10);
                    iv.setLayoutParams(params);
                    imageViews[i] = iv;
                    imageViews[i].setBackgroundResource(R.drawable.shape_home_point);
                }
            }
            homePoints.addView(imageViews[i]);
        }
        if (posBannerNavigationPageChangeListener == null) {
            posBannerNavigationPageChangeListener = new PosBannerNavigationPageChangeListener(R
                    .drawable.shape_home_point, R.drawable.shape_home_point_curr);
        }
        // Hands the new count and dot views to the listener, so page changes restyle the dots that
        // are now on screen.
        posBannerNavigationPageChangeListener.setData(lenth, imageViews);
        // Removes earlier listeners first, so repeated rebuilds leave exactly one dot listener on
        // the pager.
        bannerViewpager.clearOnPageChangeListeners();
        bannerViewpager.addOnPageChangeListener(posBannerNavigationPageChangeListener);
    }

    /**
     * Loads the shop's pending items using the stored shopId, then refills needBeenList and
     * switches between the list and the empty-state text. A server failure shows its title as a
     * toast.
     */
    private void requestWaitDo() {
        FormBody.Builder param = new FormBody.Builder();
        param.add("shopId", BaseCompanyData.getInstance(getContext()).shopId);

        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_WAIT_DO, param, new HttpTool.onHttpCallBack()

        {
            @Override
            public void onFailure(IOException error, boolean isNetwork) {
                if (isNetwork) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String json) {
                Log.e("获取待办事项:", json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The list is cleared only after a RESULT_OK response. A failed or
                        // unparsable response leaves the old items in place.
                        needBeenList.clear();
                        // getJSONObject and getJSONArray throw when data or shopBackLog is
                        // missing, so the list may end up cleared but not refilled. The adapter is
                        // not notified in that case.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray
                                ("shopBackLog");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject object = jsonArray.getJSONObject(j);
                            NeedBeen needBeen = new NeedBeen();
                            needBeen.modTime = object.optString("modTime");
                            needBeen.content = object.optString("content");
                            needBeen.detailsId = object.optString("detailsId");
                            needBeen.type = object.optString("type");
                            needBeenList.add(needBeen);
                        }
                        // When the view has been destroyed, the list is still updated but the
                        // views are not touched. The next view created by setData picks up the
                        // list.
                        if (contentLayout == null) {
                            return;
                        }
                        // A non-empty list shows the content layout and hides the empty text. An
                        // empty list does the reverse.
                        if(needBeenList.size()>0){
                            contentLayout.setVisibility(View.VISIBLE);
                            noContentText.setVisibility(View.GONE);
                        }else{
                            contentLayout.setVisibility(View.GONE);
                            noContentText.setVisibility(View.VISIBLE);
                        }
                        needAdapter.setData(needBeenList);
                        needAdapter.notifyDataSetChanged();
                    } else {
                        String msg = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views to null. This is what the null checks in onResume, onPause, the
        // banner loader and requestWaitDo rely on.
        ButterKnife.reset(this);
    }

    /**
     * Called by homeBannerAdapter when a banner is tapped.
     */
    @Override
    public void onResult(BannerBeen bannerBeen) {
        requestReal(bannerBeen);
    }
}
