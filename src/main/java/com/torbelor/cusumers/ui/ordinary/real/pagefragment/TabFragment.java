/*
 * Shows one news category in a lazily loaded list and handles browse and like actions on its rows.
 * lazyLoad maps the fragment's title to a category code. requestRealData posts that code, parses
 * the reply into RealBeen items, gives them to a RealAdapter, wires the adapter's two callbacks
 * and attaches it to the ListView. Tapping a row's content records a browse through requestReal
 * and then opens WebViewActivity. Tapping its like area goes through the boolean requestRealData
 * overload, which toggles the like on the server and then updates the shared list, with the
 * isClick field gating the like taps.
 */
package com.torbelor.cusumers.ui.ordinary.real.pagefragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.real.adapter.RealAdapter;
import com.torbelor.cusumers.ui.ordinary.real.been.RealBeen;
import com.torbelor.cusumers.ui.ordinary.webview.WebViewActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.LazyLoadFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class TabFragment extends LazyLoadFragment {


    String mTitle;
    ListView realListView;
    RealAdapter realAdapter;

    /**
     * The title picks the category in lazyLoad; with the no-argument constructor, onCreate has to
     * restore it from saved state.
     */
    public TabFragment(String mTitle) {
        this.mTitle = mTitle;
    }

    public TabFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates the fragment through the no-argument constructor, mTitle is
        // null, so it is read back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null && mTitle == null) {
            mTitle = savedInstanceState.getString("mTitle");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mTitle", mTitle);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_real_data;
    }

    @Override
    protected void lazyLoad() {
        // mTitle must be non-null here, because a switch on a null String throws
        // NullPointerException. A title outside the four cases sends no request, so the adapter is
        // never attached and the list stays empty.
        realListView = (ListView) getContentView().findViewById(R.id.real_list_view);
        // The adapter is built once and kept across repeated lazyLoad calls; each successful load
        // replaces its data.
        if (realAdapter == null) {
            realAdapter = new RealAdapter(getContext());
        }
        // Each of the four tab titles maps to a category code from "01" to "04", the same codes
        // setData uses for positions 0 to 3.
        switch (mTitle) {
            case "热点新闻":
                requestRealData("01", null);
                break;
            case "政策发布":
                requestRealData("02", null);
                break;
            case "芯片科技":
                requestRealData("03", null);
                break;
            case "地域特色":
                requestRealData("04", null);
                break;
        }
    }

    private void requestRealData(String type, final String value) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("newsType", type);
        // A null or empty value leaves out newsTitle, so the whole category is requested.
        if (!StringFormatUtil.isStringEmpty(value)) {
            formBuilder.add("newsTitle", value);
        }
        formBuilder.add("dictionariesdetailValue", "05");
        formBuilder.add("dictionariesNo", "DIC00000032");
        HttpTool.getInstance(getContext()).post(HttpUrl.REQUEST_REAL, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                // Only network errors are shown to the user; other failures leave the list
                // unchanged.
                if (isNetworkError) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("获取资讯列表:", s);
                try {
                    // A fresh list is built for each reply. The callbacks below capture it, so
                    // browse and like actions act on the items currently shown.
                    final ArrayList<RealBeen> realBeenList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // A missing data object or newsList array throws a JSONException, which is
                        // caught below and leaves the previous list in place. For missing item
                        // keys, optString gives an empty string.
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("newsList");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                            RealBeen realBeen = new RealBeen();
                            realBeen.newsThumb = jsonObject1.optString("newsThumb");
                            realBeen.newsId = jsonObject1.optString("newsId");
                            realBeen.newsContent = jsonObject1.optString("newsContent");
                            realBeen.newsTitle = jsonObject1.optString("newsTitle");
                            realBeen.newsImg = jsonObject1.optString("newsImg");
                            realBeen.newsView = jsonObject1.optString("newsView");
                            realBeen.newsDate = jsonObject1.optString("newsDate");
                            realBeen.newsType = jsonObject1.optString("newsType");
                            realBeen.newsTag = jsonObject1.optString("newsTag");
                            realBeen.newsShare = jsonObject1.optString("newsShare");
                            realBeen.userThumbs = jsonObject1.optString("userThumbs");
                            realBeen.url = jsonObject1.optString("url");
                            realBeenList.add(realBeen);
                        }

                        // Callbacks are registered again on each successful load, so they always
                        // point at the newest list.
                        realAdapter.setData(realBeenList);
                        realAdapter.setAddReal(new RealAdapter.AddReal() {
                            @Override
                            public void onResultData(RealBeen realBeen) {
                                requestReal(realBeen, realBeenList);
                            }
                        });
                        realAdapter.setZan(new RealAdapter.OnZanResult() {
                            @Override
                            public void onResultData(boolean b, RealBeen realBeen, List<RealBeen> realBeenList) {
                                // isClick lets only one like request run at a time. It is cleared
                                // here and set back once the response is handled or the
                                // request fails.
                                if (isClick){
                                    isClick = false;
                                    if (b) {//true表示点过赞了
                                        requestRealData(b, realBeen, realBeenList);
                                    } else {
                                        requestRealData(b, realBeen, realBeenList);
                                    }
                                }
                            }
                        });
                        // Setting the adapter on every load makes the ListView rebuild its rows
                        // from the new data.
                        realListView.setAdapter(realAdapter);
                    } else {
                        // A non-OK result shows the server's title text as a toast.
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records a browse of the item, using the area saved in the homelocation preferences (empty if
     * none), and opens the item's page only if the server accepts the record.
     */
    private void requestReal(final RealBeen realBeen, final ArrayList<RealBeen> realBeenList) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("homelocation", Context.MODE_PRIVATE);
        final String place = sharedPreferences.getString("area", "");
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("detailsId", realBeen.newsId);
        formBuilder.add("browseAddr", place);
        formBuilder.add("browseType", "02");
        HttpTool.getInstance(getContext()).post(HttpUrl.ADD_BROWSE, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                if (isNetworkError) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("添加足迹:", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("paramValue", realBeen.url);
                        intent.putExtra("type", 1);
                        // isZan is true only when userThumbs is "Y"; any other value gives false.
                        if (realBeen.userThumbs.equals("Y")){
                            intent.putExtra("isZan", true);
                        }else {
                            intent.putExtra("isZan", false);
                        }
                        intent.putExtra("realBeen", realBeen);
                        intent.putExtra("realBeenList", realBeenList);
                        // Started from the host activity, so that activity, not this fragment,
                        // receives the result under request code 27204.
                        getActivity().startActivityForResult(intent, 27204);
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Sends a like or an unlike for one item: b true (already liked) sends thumbsType "2" to
     * remove the like, and false sends "1" to add it.
     */
    private void requestRealData(final boolean b, final RealBeen realBeen, final List<RealBeen> realBeenList) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("newsId", realBeen.newsId);
        if (b) {//true表示点过赞了
            formBuilder.add("thumbsType", "2");
        } else {
            formBuilder.add("thumbsType", "1");
        }
        HttpTool.getInstance(getContext()).post(HttpUrl.ZAN, formBuilder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetworkError) {
                // isClick is restored on every outcome, including failure, so one failed request
                // does not block later taps.
                isClick = true;
                if (isNetworkError) {
                    ToastUtil.showToast(getContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String s) {
                Log.e("点赞:", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        if (b) {//true表示点过赞了
                            // Every item in the list with the same newsId is updated, not only the
                            // tapped one. For example, a liked item with newsThumb "12" becomes
                            // userThumbs "N" and "11".
                            for (int i = 0; i < realBeenList.size(); i++) {
                                RealBeen beenList = realBeenList.get(i);
                                if (beenList.newsId.equals(realBeen.newsId)) {
                                    beenList.userThumbs = "N";
                                    beenList.newsThumb = (Integer.valueOf(beenList.newsThumb) - 1) + "";

                                }
                            }
                            ToastUtil.showToast(getActivity(), "取消点赞成功");
                        } else {
                            // A like adds one: "12" with "N" becomes "13" with "Y".
                            for (int i = 0; i < realBeenList.size(); i++) {
                                RealBeen beenList = realBeenList.get(i);
                                if (beenList.newsId.equals(realBeen.newsId)) {
                                    beenList.userThumbs = "Y";
                                    beenList.newsThumb = (Integer.valueOf(beenList.newsThumb) + 1) + "";

                                }
                            }
                            ToastUtil.showToast(getActivity(), "点赞成功");
                        }
                        // Counts are changed locally instead of reloading the list, and
                        // notifyDataSetChanged redraws the rows; isClick is set back only after
                        // that.
                        realAdapter.setData(realBeenList);
                        realAdapter.notifyDataSetChanged();
                        isClick = true;
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getContext(), title);
                        isClick = true;
                    }
                } catch (JSONException e) {
                    isClick = true;
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Reloads the category at tab position 0 to 3, with value as a title filter; any other
     * position does nothing.
     */
    public void setData(String value, int position) {
        switch (position) {
            case 0:
                requestRealData("01", value);
                break;
            case 1:
                requestRealData("02", value);
                break;
            case 2:
                requestRealData("03", value);
                break;
            case 3:
                requestRealData("04", value);
                break;
        }
    }

    /**
     * Starts as true so the first like tap is accepted.
     */
    boolean isClick =true;
}
