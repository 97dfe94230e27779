/*
 * Lists the shop's products in a ListView and reloads them from the server each time the screen
 * resumes. setData hands the activity's list to the adapter once. The request callback clears and
 * refills that same list, then notifies the adapter. An intent flag chooses between two title
 * texts.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.product.adapter.ProductAdapter;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的产品
 */
public class ProductActivity extends BaseLoginTitleActivity {

    ProductAdapter productAdapter;

    @InjectView(R.id.product_list_view)
    ListView productListView;
    /**
     * Owned by the activity and shared with the adapter; only the success callback rewrites it.
     */
    List<ProductBeen> productBeenList = new ArrayList<>();

    /**
     * Set from the isManager extra, false when the extra is absent; only initTitle reads it.
     */
    boolean isManager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read before the layout is set. setData needs the injected list view, so it
        // runs after ButterKnife.inject.
        getIntentData();
        setContentView(R.layout.activity_product);
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        isManager = getIntent().getBooleanExtra("isManager", false);
    }

    private void setData() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setData(productBeenList);
        productListView.setAdapter(productAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so returning from another screen reloads the list; the first
        // load also starts here.
        requestProduct();
    }

    private void requestProduct() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("shopId", BaseCompanyData.getInstance(this).shopId);
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PRODUCR_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                // Only network errors show a toast; any other failure leaves the old list on
                // screen.
                if (isNetError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String data) {
                Log.e("获取产品列表:", data);
                try {
                    JSONObject object = new JSONObject(data);
                    String result = object.optString("result");
                    if (result.equals(CommonResult.RESULT_OK)) {
                        // A missing data object or shopProductList array throws before clear, so
                        // the list stays as it was. An item that fails to parse mid-loop leaves
                        // the list holding only the items before it, and no notify is sent.
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONArray jsonArray = dataObj.getJSONArray("shopProductList");
                        productBeenList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject productObj = jsonArray.getJSONObject(i);
                            ProductBeen productBeen = new ProductBeen();
                            // optString turns each absent field into the empty string, so a sparse
                            // item still yields a ProductBeen.
                            productBeen.shopProductName = productObj.optString("shopProductName");
                            productBeen.shopProductImg = productObj.optString("shopProductImg");
                            productBeen.shopProductTime = productObj.optString("shopProductTime");
                            productBeen.shopProductId = productObj.optString("shopProductId");
                            productBeen.shopProductState = productObj.optString("shopProductState");
                            productBeen.isBrief = productObj.optString("isBrief");
                            productBeen.isOver = productObj.optString("isOver");
                            productBeen.shopProductLoation = productObj.optString("shopProductLoation");
                            productBeen.tracingNum = productObj.optString("tracingNum");
                            productBeen.productNo = productObj.optString("productNo");
                            productBeenList.add(productBeen);
                        }
                        // Passes the same list object back to the adapter, then redraws.
                        productAdapter.setData(productBeenList);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        String title = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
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
        // In manager mode the title is 我的产品, otherwise 商品管理; the right title is blank in both
        // cases.
        if (isManager) {//管理员模式
            setTitleMiddle("我的产品");
        } else {
            setTitleMiddle("商品管理");
        }
        setDefaultBack();
        setTitleRight("");
    }
}
