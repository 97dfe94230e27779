/*
 * Shows the shop's selectable products and opens a preview for the one the user picks. onCreate
 * inflates the layout, binds the list view, connects the adapter to the shared productBeenList and
 * then posts the product request. The response callback appends parsed ProductBeen items to that
 * same list and refreshes the adapter. When the adapter reports a chosen product through OnResult,
 * the activity opens the quick or the detailed preview screen according to its isBrief flag.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.content.Intent;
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
import com.torbelor.cusumers.ui.pos.bind.adapter.SelectProductAdapter;
import com.torbelor.cusumers.ui.pos.bind.been.ProductBeen;
import com.torbelor.cusumers.ui.pos.preview.PreviewActivity;
import com.torbelor.cusumers.ui.pos.preview.PreviewEasyActivity;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 选择商品
* */
public class SelectProductActivity extends BaseLoginTitleActivity implements SelectProductAdapter.OnResultData {
    /**
     * Set by ButterKnife.inject in onCreate; it is null before that call.
     */
    @InjectView(R.id.product_list_view)
    ListView productListView;

    SelectProductAdapter productAdapter;
    /**
     * Shared by reference with the adapter, so items added in the request callback appear once
     * notifyDataSetChanged runs.
     */
    List<ProductBeen> productBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        ButterKnife.inject(this);

        // setData must run after ButterKnife.inject, because it calls setAdapter on
        // productListView.
        setData();
        requestProduct();
    }

    /**
     * Hands the adapter the still-empty list and registers this activity as its selection listener
     * before any data arrives.
     */
    private void setData() {
        productAdapter = new SelectProductAdapter(this);
        productAdapter.setData(productBeenList);
        productAdapter.setOnResultData(this);
        productListView.setAdapter(productAdapter);
    }

    /*
    *
    * 请求可选商品数据
    * */
    private void requestProduct() {
        // Posts the current shop id, with isOver set to "1", to the product list endpoint.
        FormBody.Builder forBody = new FormBody.Builder();
        forBody.add("shopId", BaseCompanyData.getInstance(this).shopId);
        forBody.add("isOver", "1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PRODUCR_LIST, forBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean is) {
                // The network toast appears only when the callback's flag is true; otherwise the
                // failure is silent.
                if (is) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取产品列表:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The result code is compared as a string; a response without a matching
                    // result value takes the else branch.
                    String resultInt = jsonObject.optString("result");
                    if (resultInt.equals(CommonResult.RESULT_OK)) {
                        // getJSONObject and getJSONArray throw JSONException when data or
                        // shopProductList is missing, and the catch below only prints it.
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray shopProductList = data.getJSONArray("shopProductList");
                        // Each array entry becomes one ProductBeen; optString keeps absent fields
                        // from throwing, so one incomplete entry does not abort the list.
                        for (int i = 0; i < shopProductList.length(); i++) {
                            JSONObject object = shopProductList.getJSONObject(i);
                            ProductBeen productBeen = new ProductBeen();
                            productBeen.shopProductName = object.optString("shopProductName");
                            productBeen.shopProductImg = object.optString("shopProductImg");
                            productBeen.shopProductTime = object.optString("shopProductTime");
                            productBeen.shopProductId = object.optString("shopProductId");
                            productBeen.shopProductState = object.optString("shopProductState");
                            productBeen.isBrief = object.optString("isBrief");
                            productBeen.productNo = object.optString("productNo");
                            productBeenList.add(productBeen);
                        }
                        // Passes the same list again and then notifies, so the ListView re-reads
                        // getCount and redraws.
                        productAdapter.setData(productBeenList);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        // On a non-OK result, the server's title field becomes the toast message.
                        String title = jsonObject.optString("title");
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
        // Sets the middle title, the default back button and an empty right title.
        setTitleMiddle("选择商品");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * Called by the adapter when a product is chosen. An isBrief of "1" opens PreviewEasyActivity;
     * any other value, for example "0", opens PreviewActivity. Both screens receive the product
     * under the "productBeen" extra, so ProductBeen has to be Parcelable or Serializable for
     * putExtra.
     */
    @Override
    public void OnResult(ProductBeen productBeen) {
        //"1"为快速，其余为详细
        if (productBeen.isBrief.equals("1")) {
            //快速预览
            Intent intent = new Intent(SelectProductActivity.this, PreviewEasyActivity.class);
            intent.putExtra("productBeen", productBeen);
            startActivity(intent);
        } else {
            //详细预览
            Intent intent = new Intent(SelectProductActivity.this, PreviewActivity.class);
            intent.putExtra("productBeen", productBeen);
            startActivity(intent);
        }
    }
}
