/*
 * Shows a paged list of articles fetched from the server, with pull-to-refresh and load-more.
 * onCreate attaches an adapter to articleBeenList, asks for the first page, then sets up the
 * refresh view, whose refresh and load-more callbacks both go through requestArticle. That method
 * keeps pageNo in step with what has been loaded. A refresh resets it to 1 and replaces the list
 * on success, while a load-more advances it and appends. The adapter reads the same shared list,
 * so changes to articleBeenList are followed by notifyDataSetChanged.
 */
package com.torbelor.cusumers.ui.ordinary.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.home.adapter.ArticleAdapter;
import com.torbelor.cusumers.ui.ordinary.home.been.ArticleBeen;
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

public class ArticleActivity extends BaseLoginTitleActivity {

    XRefreshView xRefreshView;
    ListView listView;
    ArticleAdapter articleAdapter;
    /**
     * Single backing list handed to the adapter. It is cleared on a successful refresh and
     * appended to for each further page, but the field itself is never reassigned.
     */
    List<ArticleBeen> articleBeenList = new ArrayList<>();
    /**
     * pageNo holds the page most recently requested, starting at 1.
     */
    int pageNo = 1, pageSize = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article);
        // initView must run before setData, because setData attaches the adapter to the listView
        // that initView looks up.
        initView();
        setData();

        requestArticle(false);
        initRefreshView();

    }

    private void initRefreshView() {
        xRefreshView = (XRefreshView) findViewById(R.id.xfresh_view);

        // Pulling down reloads page 1 and pulling up fetches the next page, both through
        // requestArticle.
        xRefreshView.setPullRefreshEnable(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(0);
        xRefreshView.setCustomHeaderView(new CommonRefreshViewHeader(this));
        xRefreshView.setCustomFooterView(new HomeRefreshViewFooter(this));
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                requestArticle(false);
            }

            @Override
            public void onLoadMore() {
                requestArticle(true);
            }
        });
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void setData() {
        articleAdapter = new ArticleAdapter(this);
        articleAdapter.setData(articleBeenList);
        listView.setAdapter(articleAdapter);
    }

    /**
     * 请求文章列表
     *
     * @param isLoadMore 是否加载下一页
     */
    private void requestArticle(final boolean isLoadMore) {
        FormBody.Builder builder = new FormBody.Builder();
        // Example: with pages 1 and 2 shown, pageNo is 2. A load-more sends 3, while a refresh
        // sends 1 whatever pageNo was.
        if (isLoadMore) {
            pageNo += 1;
            builder.add("pageNo", pageNo + "");
        } else {
            pageNo = 1;
            builder.add("pageNo", pageNo + "");
        }
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_ARTICLE, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean netWorkFail) {
                // Undo the advance so the next load-more asks for the same page again; a failed
                // request for page 3 puts pageNo back to 2.
                if (isLoadMore) {
                    pageNo -= 1;
                }
                // Both indicators are stopped because the callback does not track which gesture
                // started the request.
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
                if (netWorkFail) {
                    ToastUtil.showToast(ArticleActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("查询文章:", result);
                try {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    JSONObject jsonObject = new JSONObject(result);
                    // Any result other than RESULT_OK leaves the list untouched and shows the
                    // server's title text as a toast.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray articleList = data.getJSONArray("articleList");
                        // Clearing happens only after the response has parsed this far, so a
                        // refresh that fails earlier keeps the old items on screen.
                        if (!isLoadMore) {
                            articleBeenList.clear();
                        }
                        for (int i = 0; i < articleList.length(); i++) {
                            JSONObject article = articleList.getJSONObject(i);
                            ArticleBeen articleBeen = new ArticleBeen();
                            // optString gives an empty string for a missing field, so an
                            // incomplete article still becomes a row.
                            articleBeen.newsTitle = article.optString("newsTitle");
                            articleBeen.newsDate = article.optString("newsDate");
                            articleBeen.newsImg = article.optString("newsImg");
                            articleBeenList.add(articleBeen);
                        }
                        articleAdapter.setData(articleBeenList);
                        articleAdapter.notifyDataSetChanged();
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(ArticleActivity.this, title);
                    }
                } catch (JSONException e) {
                    // A malformed response only stops the indicators and logs the error; the list
                    // stays as it was.
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickLeft() {
        // The left title button closes this screen.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        // The title bar shows the middle title and the default back button, with empty right text.
        setTitleMiddle("新闻动态");
        setDefaultBack();
        setTitleRight("");
    }
}
