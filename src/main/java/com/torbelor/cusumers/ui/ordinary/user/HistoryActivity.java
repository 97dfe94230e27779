/*
 * Shows the user's trace-lookup history as a paged list with pull-to-refresh and pull-up loading,
 * and opens a web page for a tapped entry. onCreate finds the views, attaches the adapter to
 * lableBeenList, wires the refresh control and then requests the first page. Each response is
 * parsed into HistoryBeen items in that shared list. The adapter is then notified, and either the
 * list or the empty-state layout is shown. pageNo is shared across requests: a refresh resets it
 * to 1, load-more advances it, and a failed load-more rolls it back.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.CommonUrl;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.adapter.HistoryAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.HistoryBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.xrefreshview.CommonRefreshViewHeader;
import com.torbelor.cusumers.view.xrefreshview.HomeRefreshViewFooter;
import com.torbelor.cusumers.view.xrefreshview.XRefreshView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 溯源历史
 */
public class HistoryActivity extends BaseLoginTitleActivity {
    ListView listView;
    LinearLayout whiteLayout;
    RelativeLayout moreLayout;
    XRefreshView xRefreshView;

    HistoryAdapter historyAdapter;
    /**
     * The same list instance the adapter holds, so changing it and calling notifyDataSetChanged is
     * enough to redraw.
     */
    List<HistoryBeen> lableBeenList = new ArrayList<>();

    /**
     * Page currently shown, counted from 1, with pageSize items per page.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // initView comes first because setData uses listView. initRefreshView runs before the
        // request so that xRefreshView is set when the callback runs.
        initView();
        setData();
        initRefreshView();
        requestHistory(false);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        whiteLayout = (LinearLayout) findViewById(R.id.white_layout);
        moreLayout = (RelativeLayout) findViewById(R.id.more_layout);

    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xfresh_view);
        xRefreshView.setPullRefreshEnable(true);   //开启刷新
        xRefreshView.setPullLoadEnable(true);      //开启加载更多
        xRefreshView.isHome(false);
        xRefreshView.setPinnedTime(0);
        //设置刷新和加载更多样式
        xRefreshView.setCustomHeaderView(new CommonRefreshViewHeader(this));
        xRefreshView.setCustomFooterView(new HomeRefreshViewFooter(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                requestHistory(false);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                requestHistory(true);
            }
        });

    }

    /**
     * 初始化适配器
     */
    private void setData() {
        //创建Adapter，并指定数据集
        historyAdapter = new HistoryAdapter(this);
        historyAdapter.setData(lableBeenList);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap is ignored when ClickUtil.isFastClick returns false.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Builds the page address by appending goodsId, tracingSource, highCode, the
                // current token and isApp=Y as query parameters to the base from CommonUrl. It
                // then opens the address in WebViewActivity with type 7.
                String urlDoMan = CommonUrl.getUrlDoMan();
                // Position i indexes lableBeenList directly, which matches the rows because the
                // adapter shares this list.
                String goodsId = lableBeenList.get(i).goodsId;
                String tracingSource = lableBeenList.get(i).tracingSource;
                String highCode = lableBeenList.get(i).highCode;
                String token = HttpTool.getToken();
                Intent intent = new Intent(HistoryActivity.this, WebViewActivity.class);
                intent.putExtra("paramValue", urlDoMan + "&goodsId=" + goodsId + "&tracingSource=" + tracingSource + "&highCode=" + highCode + "&token=" + token + "&isApp=Y");
                intent.putExtra("type", 7);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取历史信息
     *
     * @param isLoadMore 是否上拉加载更多
     */
    private void requestHistory(boolean isLoadMore) {
        // Resets pageNo to 1 for a refresh or advances it by one for load-more, then sends it with
        // pageSize; e.g. with page 2 shown, a load-more requests page 3.
        FormBody.Builder builder = new FormBody.Builder();
        if (isLoadMore) { //上拉加载更多
            pageNo = pageNo + 1;
            builder.add("pageNo", pageNo + "");
        } else {
            pageNo = 1;
            builder.add("pageNo", pageNo + "");
        }
        builder.add("pageSize", pageSize + "");


        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_HISTORY_DATA, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isOverTime) {
                if (isLoadMore) {
                    // Rolls back the increment so a retry asks for the same page; e.g. a failed
                    // request for page 3 leaves pageNo at 2.
                    pageNo = pageNo - 1;
                }
                // The indicators stop and the toast appears only when the failure is flagged as a
                // timeout.
                if (isOverTime) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String o) {
                Log.e("获取浏览数据:", o);
                try {
                    // Both indicators stop before parsing, so they end even if parsing throws.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    JSONObject object = new JSONObject(o);
                    String result = object.optString("result");//1成功
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // A refresh replaces the entries, while a load-more keeps them and
                        // appends.
                        if (!isLoadMore) {
                            lableBeenList.clear();
                        }
                        // A missing data object or tracingHistory array throws and is handled by
                        // the catch. Missing item fields become empty strings through optString.
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONArray array = dataObj.getJSONArray("tracingHistory");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            HistoryBeen been = new HistoryBeen();
                            been.goodsImg = obj.optString("goodsImg");
                            been.tracingHistoryId = obj.optString("tracingHistoryId");
                            been.tracingTime = obj.optString("tracingTime");
                            been.goodsId = obj.optString("goodsId");
                            been.highCode = obj.optString("highCode");
                            been.goodsName = obj.optString("goodsName");
                            been.tracingSource = obj.optString("tracingSource");
                            lableBeenList.add(been);
                        }
                        // Visibility depends on the whole list, not this page. A load-more that
                        // returns nothing after 10 entries keeps the list visible, while an empty
                        // first page shows the empty-state layout.
                        if (lableBeenList.size() > 0) {
                            whiteLayout.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            whiteLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                        // This page's size decides between Refresh and OnLoadEnd on the refresh
                        // view.
                        if (array.length() > 0) {
                            xRefreshView.Refresh();
                        } else {
                            xRefreshView.OnLoadEnd();
                        }
                        historyAdapter.setData(lableBeenList);
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-OK result, the server's title text is shown only when a token
                        // exists.
                        if (HttpTool.hasToken()) {
                            String msg = object.optString("title");
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }

                } catch (JSONException e) {
                    // On malformed JSON the indicators stop, and the current entries and
                    // visibility stay unchanged.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    e.printStackTrace();
                }

            }
        });
    }
    @Override
    public void onClickLeft() {
        // The left title button closes the screen.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // Sets the centre title, the default back button and an empty right title.
        setTitleMiddle("溯源历史");
        setDefaultBack();
        setTitleRight("");
    }
}
