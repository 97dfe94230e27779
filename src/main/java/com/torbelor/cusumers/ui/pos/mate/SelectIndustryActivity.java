/*
 * Shows a grid of industries loaded from a server dictionary, records the one the user picks, and
 * on "next" routes to the next setup screen. onCreate binds the views, wires an IndustryAdapter to
 * the shared industryBeenList, and then requests the dictionary, whose entries are appended to
 * that same list. The adapter reports each tap through OnResultData, which stores the pick in
 * industryBeen. When next is pressed, a missing shopId in the shared BaseCompanyData is first
 * fetched with requestIndustryCode. Both paths then pick the card, business or home screen from
 * the isRealName and isShop flags.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.mate.adapter.IndustryAdapter;
import com.torbelor.cusumers.ui.pos.mate.been.IndustryBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类：选择所属行业
 */

public class SelectIndustryActivity extends BaseActivity implements IndustryAdapter.OnResuoltIndustry {

    /**
     * These three views are filled by ButterKnife.inject in onCreate and are null before it runs.
     */
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.cycle_grid_view)
    GridView cycleGridView;
    @InjectView(R.id.nex_button)
    Button nexButton;

    IndustryAdapter industryAdapter;

    /**
     * The adapter holds this same list object, so entries appended here by the response handler
     * show up once the adapter is notified.
     */
    List<IndustryBeen> industryBeenList = new ArrayList<>();
    /**
     * The currently picked industry; it stays null until the user taps a grid entry, and the next
     * button refuses to continue while it is null.
     */
    IndustryBeen industryBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        // Injection has to follow setContentView so the views exist, and has to come before
        // setData, which hands the adapter to cycleGridView.
        ButterKnife.inject(this);
        // The adapter is created before the request is sent, so industryAdapter is never null when
        // the success callback uses it.
        setData();
        requestIndustry();
    }

    /**
     * 请求行业数据
     */
    private void requestIndustry() {
        FormBody.Builder params = new FormBody.Builder();
        // Sends the fixed dictionary number and isEnable=1 as form fields.
        params.add("dictionariesNo", "DIC00000019");
        params.add("isEnable", "1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_INDUSTRY, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetBaseUtil) {
                // A toast appears only when the callback flags a network-level failure; other
                // failures are silent.
                if (isNetBaseUtil) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String t) {
                Log.e("获取行业:", t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // Any result other than CommonResult.RESULT_OK shows the server's title field
                    // as a toast and leaves the grid unchanged.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // getJSONObject, getJSONArray and the per-item getJSONObject throw
                        // JSONException when the key or item is missing; the catch only prints it,
                        // and entries appended before the failure stay in the list.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("dictValueList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            IndustryBeen industryBeen = new IndustryBeen();
                            // optString yields an empty string for a missing key, so a sparse
                            // entry is still added rather than aborting the loop.
                            industryBeen.dictionariesdetailUuid = jsonObject1.optString("dictionariesdetailUuid");
                            industryBeen.dictionariesdetailValue = jsonObject1.optString("dictionariesdetailValue");
                            industryBeen.dictionariesUuid = jsonObject1.optString("dictionariesUuid");
                            industryBeen.dictionariesdetaiSort = jsonObject1.optString("dictionariesdetaiSort");
                            industryBeen.dictionariesNo = jsonObject1.optString("dictionariesNo");
                            industryBeen.dictionariesdetailDesc = jsonObject1.optString("dictionariesdetailDesc");
                            industryBeen.isEnable = jsonObject1.optString("isEnable");
                            industryBeenList.add(industryBeen);
                        }
                        // The list passed here is the one the adapter already holds;
                        // notifyDataSetChanged is what makes the grid redraw with the new entries.
                        industryAdapter.setData(industryBeenList);
                        industryAdapter.notifyDataSetChanged();
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        industryAdapter = new IndustryAdapter(this);
        industryAdapter.setData(industryBeenList);
        industryAdapter.setIndustryInterface(this);
        cycleGridView.setAdapter(industryAdapter);
    }

    @OnClick({R.id.back_image, R.id.nex_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.nex_button:
                // Guards the next step until an industry has been tapped.
                if (industryBeen == null) {
                    showMessage("请选择行业");
                    return;
                }
                // With no shopId yet, requestIndustryCode obtains one from the server and then
                // applies the same routing as the else branch below.
                if (StringFormatUtil.isStringEmpty(BaseCompanyData.getInstance(SelectIndustryActivity.this).shopId)) {
                    requestIndustryCode(industryBeen);
                } else {
                    // Routing: isRealName "N" leads to the card screen with the industry and
                    // isShop flag; otherwise isShop "N" leads to the business screen; otherwise
                    // home. For example isRealName "Y" with isShop "N" opens BusinessActivity.
                    if (BaseCompanyData.getInstance(SelectIndustryActivity.this).isRealName.equals("N")) {
                        Intent intent = new Intent(SelectIndustryActivity.this, CardActivity.class);
                        intent.putExtra("industryBeen", industryBeen);
                        intent.putExtra("isShop", BaseCompanyData.getInstance(SelectIndustryActivity.this).isShop);
                        startActivity(intent);
                    } else {
                        if (BaseCompanyData.getInstance(SelectIndustryActivity.this).isShop.equals("N")) {
                            Intent intent = new Intent(SelectIndustryActivity.this, BusinessActivity.class);
                            intent.putExtra("industryBeen",industryBeen);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(SelectIndustryActivity.this, HomePosFragmentActivity.class));
                            clearHome();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 请求行业编码
     *
     * @param industryBeen
     */
    private void requestIndustryCode(final IndustryBeen industryBeen) {
        // The selected entry's dictionariesdetailValue is posted as the industryCode.
        FormBody.Builder params = new FormBody.Builder();
        params.add("industryCode", industryBeen.dictionariesdetailValue);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.SELECT_INDUSTRY, params, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetBaseUtil) {
                if (isNetBaseUtil) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String t) {
                Log.e("获取行业:", t);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject shopInfo = data.getJSONObject("shopInfo");
                        // getString throws if shopId is absent, which lands in the catch and skips
                        // navigation entirely.
                        String shopId = shopInfo.getString("shopId");
                        // Storing the id in the shared BaseCompanyData makes a later next tap take
                        // the non-empty shopId branch in onViewClicked instead of requesting
                        // again.
                        BaseCompanyData.getInstance(SelectIndustryActivity.this).shopId = shopId;
                        // Same three-way routing as in onViewClicked, applied once the shopId is
                        // known.
                        if (BaseCompanyData.getInstance(SelectIndustryActivity.this).isRealName.equals("N")) {
                            Intent intent = new Intent(SelectIndustryActivity.this, CardActivity.class);
                            intent.putExtra("industryBeen", industryBeen);
                            intent.putExtra("isShop", BaseCompanyData.getInstance(SelectIndustryActivity.this).isShop);
                            startActivity(intent);
                        } else {
                            if (BaseCompanyData.getInstance(SelectIndustryActivity.this).isShop.equals("N")) {
                                Intent intent = new Intent(SelectIndustryActivity.this, BusinessActivity.class);
                                intent.putExtra("industryBeen", industryBeen);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SelectIndustryActivity.this, HomePosFragmentActivity.class);
                                startActivity(intent);
                                clearHome();
                            }
                        }
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择行业回调
     *
     * @param industryBeen
     */
    @Override
    public void OnResultData(IndustryBeen industryBeen) {
        // Each tap replaces the previous pick, so only the last tapped entry is used by the next
        // button.
        this.industryBeen = industryBeen;
    }
}
