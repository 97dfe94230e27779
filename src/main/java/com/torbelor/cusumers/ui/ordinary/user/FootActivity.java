/*
 * Shows the user's browse history as a two-column staggered grid with pull-to-refresh and pull-up
 * paging. onCreate binds the views, requests the first page and wires the refresh control, whose
 * listener calls the same request with a load-more flag. Each successful response is parsed into
 * FootBeen items in footList, which setData hands to a single FootAdapter. The RecyclerView is
 * configured only on the first call. pageNo is shared between requests: a refresh resets it to 1,
 * load-more advances it, and a failed load-more rolls it back. A result returned under request
 * code 27204 updates the like flag of matching items.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.user.ItemDecoration.StaggeredDividerItemDecoration;
import com.torbelor.cusumers.ui.ordinary.user.adapter.FootAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.FootBeen;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.MyStaggeredGridLayoutManager;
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
 * 浏览足迹
 */
public class FootActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.more_layout)
    RelativeLayout moreLayout;

    /**
     * Created by setData on the first successful response and reused afterwards.
     */
    FootAdapter footDemoAdapter;
    /**
     * Backing list shared with the adapter; a refresh clears it and a load-more appends to it.
     */
    List<FootBeen> footList = new ArrayList<>();
    XRefreshView xRefreshView;

    /**
     * Guards the one-time RecyclerView setup in setData; it becomes false after the first call.
     */
    boolean isFirst = true;
    /**
     * Page currently shown, counted from 1, with pageSize items requested per page.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot);
        // Must run before setData, which reads recyclerView, so the bound fields are set when a
        // response arrives.
        ButterKnife.inject(this);
        requestBrowse(false);
        initRefreshView();
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        // A pinned time of 0 and the custom header and footer set the behaviour and look. The
        // listener below routes both gestures to requestBrowse: false for a refresh and true for
        // the next page.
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
                requestBrowse(false);
            }

            @Override
            public void onLoadMore() {
                //上拉加载更多
                requestBrowse(true);
            }
        });

    }

    /**
     * 获取浏览足迹信息
     *
     * @param isLoadMore 是否上拉加载更多
     */
    private void requestBrowse(boolean isLoadMore) {
        // Builds the form for one page. The two dictionary fields are sent as fixed values. pageNo
        // is reset to 1 for a refresh or advanced by one for load-more before it is sent; e.g.
        // with pages 1 and 2 shown, a load-more asks for page 3.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("dictionariesdetailValue", "05");
        builder.add("dictionariesNo", "DIC00000032");
        if (isLoadMore) { //上拉加载更多
            pageNo = pageNo + 1;
            builder.add("pageNo", pageNo + "");
        } else {
            pageNo = 1;
            builder.add("pageNo", pageNo + "");
        }
        builder.add("pageSize", pageSize + "");

        HttpTool.getInstance(this).post(HttpUrl.REQUEST_BROW, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isOverTime) {
                // Undoes the increment made above so the next load-more asks for the same page
                // again; e.g. a failed request for page 3 leaves pageNo at 2.
                if (isLoadMore) {
                    pageNo = pageNo - 1;
                }
                // The indicators are stopped and the toast shown only when the callback flags a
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
                    // Both the refresh and the load-more indicators stop before parsing, so they
                    // end whether or not the body parses.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    JSONObject object = new JSONObject(o);
                    String result = object.optString("result");//1成功
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // A refresh replaces the list, while a load-more keeps earlier pages and
                        // appends this one.
                        if (!isLoadMore) {
                            footList.clear();
                        }

                        // getJSONObject and getJSONArray throw if data or browseHistoryList is
                        // missing, which lands in the catch below. Item fields use optString and
                        // become empty strings when absent.
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONArray array = dataObj.getJSONArray("browseHistoryList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            FootBeen been = new FootBeen();
                            been.browseAddr = obj.optString("browseAddr");
                            been.browseTime = obj.optString("browseTime");
                            been.browseType = obj.optString("browseType");
                            been.detailsId = obj.optString("detailsId");
                            been.browseImg = obj.optString("browseImg");
                            been.browseTitle = obj.optString("browseTitle");
                            been.browseUrl = obj.optString("browseUrl");
                            // Every item starts as not liked; onActivityResult later sets Y or N
                            // for the matching detailsId.
                            been.userThumbs = "N";
                            footList.add(been);
                        }
                        // An empty page calls OnLoadEnd on the refresh view and a non-empty one
                        // calls Refresh. The choice rests on this page's size, not the list's
                        // total.
                        if (array.length() > 0) {
                            xRefreshView.Refresh();
                        } else {
                            xRefreshView.OnLoadEnd();
                        }
                        setData();
                    } else {
                        // For a non-OK result, the server's title message is shown only while
                        // HttpTool reports a token.
                        if (HttpTool.hasToken()) {
                            String msg = object.optString("title");
                            ToastUtil.showToast(getApplicationContext(), msg);
                        }
                    }

                } catch (JSONException e) {
                    // On malformed JSON the indicators are stopped again, and the list and adapter
                    // stay as they were.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Attaches footList to the grid. The first call sets up the layout once: fixed size, no item
     * animations, a two-column vertical staggered manager with gap handling off, and a divider
     * decoration built with 10.0F and 2. Later calls only pass the list again and refresh the
     * adapter.
     */
    private void setData() {
        if (isFirst) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            final MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, getApplicationContext());
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this, 10.0F, 2));
            isFirst = false;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //滚动停止且第二项完整可见时重新分配列
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Receives the first completely visible position for each of the two spans.
                    int arr[] = new int[2];
                    layoutManager.findFirstCompletelyVisibleItemPositions(arr);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When scrolling has settled and item 1 is the first fully visible item in
                        // either column, the span assignments are recomputed so items are laid out
                        // across the columns again.
                        if (arr[0] == 1 || arr[1] == 1) {
                            layoutManager.invalidateSpanAssignments();
                        }
                    }
                }
            });
        }
        // The adapter is created once; afterwards notifyDataSetChanged redraws it from the same
        // list.
        if (footDemoAdapter == null) {
            footDemoAdapter = new FootAdapter(this);
            footDemoAdapter.setData(footList);
            recyclerView.setAdapter(footDemoAdapter);
        } else {
            footDemoAdapter.setData(footList);
            footDemoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return under request code 27204. It reads isZan, where Y means
        // liked, and newsId from the intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 27204) {
                boolean isZan = "Y".equals(data.getStringExtra("isZan"));
                String newsId = data.getStringExtra("newsId");
                for (int i = 0; i < footList.size(); i++) {
                    FootBeen been = footList.get(i);
                    // Every item whose detailsId equals newsId is updated, so duplicate entries
                    // all change together.
                    if (been.detailsId.equals(newsId)) {
                        //记录点赞状态
                        if (isZan) {
                            been.userThumbs = "Y";
                        } else {
                            been.userThumbs = "N";
                        }
                    }
                }
            }
        }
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
        setTitleMiddle("浏览足迹");
        setDefaultBack();
        setTitleRight("");
    }
}
