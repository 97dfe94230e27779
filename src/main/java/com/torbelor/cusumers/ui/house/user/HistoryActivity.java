/*
 * Shows the history of traceability lookups in a list, fetched from the server when the screen
 * opens. onCreate finds the list and the empty-state layout, attaches an adapter over a shared
 * list, then posts the request. On a good response it shows either the list or the empty layout,
 * parses each record into a bean, appends it to the shared list and refreshes the adapter. Other
 * server results show the server's title as a toast, and network failures show a fixed toast.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.house.user.adapter.HistoryAdapter;
import com.torbelor.cusumers.ui.house.user.popwindow.HistoryBeen;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 溯源历史的页面
 */
public class HistoryActivity extends BaseLoginTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The order matters: setData uses listView, so initView must run first, and the adapter is
        // attached before the request so the callback only needs to refresh it.
        initView();
        setData();
        requestHistory();
    }

    ListView listView;
    /**
     * Shown instead of the list when the server returns no records.
     */
    LinearLayout whiteLayout;

    private void initView() {
        listView = (ListView) findViewById(R.id.list_view);
        whiteLayout = (LinearLayout) findViewById(R.id.white_layout);
    }

    /**
     * Same list instance is given to the adapter, so adding to it here changes what the adapter
     * shows.
     */
    List<HistoryBeen> lableBeenList = new ArrayList<>();
    HistoryAdapter historyAdapter;

    private void setData() {
        historyAdapter = new HistoryAdapter(this);
        historyAdapter.setData(lableBeenList);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private void requestHistory() {
        // Posted with no form fields.
        FormBody.Builder paramsHistory = new FormBody.Builder();

        HttpTool.getInstance(this).post(HttpUrl.REQUEST_HISTORY_DATA, paramsHistory, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isConnect) {
                // Only shows the toast when isConnect is true; otherwise the failure passes
                // silently and the list stays empty.
                if (isConnect) {
                    ToastUtil.showToast(HistoryActivity.this, "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {

                Log.e("查询标签记录:", result);

                try {
                    JSONObject object = new JSONObject(result);
                    String resultCode = object.optString("result");

                    // Any result other than RESULT_OK falls to the else branch and shows the
                    // server's title.
                    if (resultCode.equals(CommonResult.RESULT_OK)) {

                        // getJSONObject and getJSONArray throw when the key is missing; the catch
                        // below then only prints the trace, so the screen stays as it was.
                        JSONObject data = object.getJSONObject("data");

                        JSONArray jsonArray = data.getJSONArray("labelQryList");
                        // An empty array, for example [], hides the list and shows the empty
                        // layout; one or more records do the opposite.
                        if (jsonArray.length() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            whiteLayout.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            whiteLayout.setVisibility(View.VISIBLE);
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            HistoryBeen labelBeen = new HistoryBeen();

                            // optString returns an empty string for a missing key, so a partial
                            // record still becomes a bean instead of aborting the loop.
                            labelBeen.labelqryUuid = jsonObject.optString("labelqryUuid");
                            labelBeen.goodsHeadimg = jsonObject.optString("goodsHeadimg");
                            labelBeen.qryDate = jsonObject.optString("qryDate");
                            labelBeen.goodsName = jsonObject.optString("goodsName");
                            labelBeen.source = jsonObject.optString("source");
                            labelBeen.labelQryUrl = jsonObject.optString("labelQryUrl");

                            // Appends rather than replaces; the list starts empty because the
                            // request is made once per onCreate.
                            lableBeenList.add(labelBeen);
                        }

                        // Passes the same list back and then notifies, so the ListView redraws
                        // with the new rows.
                        historyAdapter.setData(lableBeenList);
                        historyAdapter.notifyDataSetChanged();
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(HistoryActivity.this, title);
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
        setTitleMiddle("溯源历史");
        setDefaultBack();
        setTitleRight("");
    }
}
