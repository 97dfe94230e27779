/*
 * Shows the shop's product list and reports a bind number, a position and a success flag back to
 * the activity that started it. onCreate reads the caller's extras, builds a SelectProductAdapter
 * from them and attaches it, then posts the product-list request. The response fills the same list
 * the adapter already holds and refreshes it. The adapter calls OnResult with a product, which
 * opens a brief or full preview. A result for request code 27192 can replace the bind number and
 * position, and both back paths return the current values with RESULT_OK.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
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

/**
 * 选择商品
 */

public class SelectProductActivity extends BaseLoginTitleActivity implements SelectProductAdapter.OnResultData {

    /**
     * The adapter holds this same list object; requestProduct appends to it without clearing it
     * first.
     */
    List<ProductBeen> productBeenList = new ArrayList<>();
    SelectProductAdapter productAdapter;
    @InjectView(R.id.product_list_view)
    ListView productListView;

    /**
     * Set only from a 27192 result and sent back to the caller on exit.
     */
    boolean isSuccess;
    String binNum;

    /**
     * Starts from the caller's "curentPosition" extra (default 0), can be replaced by a 27192
     * result, and is returned on exit.
     */
    int curentPosition;

    /**
     * Comes from the caller's intent; both exit paths read its bindNum, so the caller must supply
     * it.
     */
    OrderDataBeen orderDataBeen;

    OrderNumberBeen orderNumberBeen;
    boolean isPos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_product);
        ButterKnife.inject(this);
        // The intent data must be read before setData, because setData hands these values to the
        // adapter.
        getIntentData();
        // The adapter is attached while the list is still empty, so the list stays blank until the
        // response arrives.
        setData();
        requestProduct();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        orderDataBeen = intent.getParcelableExtra("orderDataBeen");
        orderNumberBeen = intent.getParcelableExtra("orderNumberBeen");
        isPos = intent.getBooleanExtra("isPos", false);
        curentPosition = intent.getIntExtra("curentPosition", 0);
    }

    private void setData() {
        productAdapter = new SelectProductAdapter(SelectProductActivity.this);
        productAdapter.setData(productBeenList);
        productAdapter.setOnResultData(this);
        productAdapter.setPosition(curentPosition);
        productAdapter.setPosData(orderDataBeen, orderNumberBeen, isPos);
        productListView.setAdapter(productAdapter);
    }

    private void requestProduct() {
        FormBody.Builder builder = new FormBody.Builder();
        // shopId comes from the stored company data, and isOver is always sent as "1".
        builder.add("shopId", BaseCompanyData.getInstance(SelectProductActivity.this).shopId);
        builder.add("isOver", "1");
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_PRODUCR_LIST, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isConnect) {
                // A toast is shown only when isConnect is true; otherwise this callback shows
                // nothing.
                if (isConnect)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取产品列表:", result);
                try {
                    JSONObject json = new JSONObject(result);
                    String resultJson = json.optString("result");
                    // Any other result shows the server's "title" text as a toast; optString gives
                    // an empty string if the title is missing.
                    if (resultJson.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = json.getJSONObject("data");
                        // getJSONObject and getJSONArray throw if "data" or "shopProductList" is
                        // missing, and the catch only logs the error.
                        JSONArray array = data.getJSONArray("shopProductList");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ProductBeen productBeen = new ProductBeen();
                            productBeen.shopProductName = object.optString("shopProductName");
                            productBeen.shopProductImg = object.optString("shopProductImg");
                            productBeen.shopProductTime = object.optString("shopProductTime");
                            productBeen.shopProductId = object.optString("shopProductId");
                            productBeen.shopProductState = object.optString("shopProductState");
                            // optString returns "" for a missing field, so isBrief is never null
                            // here, which OnResult's equals call relies on.
                            productBeen.isBrief = object.optString("isBrief");
                            productBeen.productNo = object.optString("productNo");
                            productBeenList.add(productBeen);
                        }
                        // The adapter is given the list it already holds, so notifyDataSetChanged
                        // is what redraws the rows.
                        productAdapter.setData(productBeenList);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        String errorTitle = json.optString("title");
                        ToastUtil.showToast(getApplicationContext(), errorTitle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a RESULT_OK result with this request code is handled, and data must be
            // non-null. A false isSuccess brings a new bind number and position; a true one leaves
            // both unchanged.
            if (requestCode == 27192) {
                isSuccess = data.getBooleanExtra("isSuccess", false);
                if (!isSuccess) {
                    binNum = data.getStringExtra("bindNum");
                    curentPosition = data.getIntExtra("curentPosition", 0);
                    // Storing the value in orderDataBeen is how both exit paths later return the
                    // new bind number.
                    orderDataBeen.bindNum = binNum;
                }
            }
        }
    }

    /**
     * Returns the bind number, position and success flag with RESULT_OK; without setResult the
     * caller would get RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title bar's left button returns the same result as the back key, so both exits report
     * the same values.
     */
    @Override
    public void onClickLeft() {
        Intent intent = new Intent();
        intent.putExtra("bindNum", orderDataBeen.bindNum);
        intent.putExtra("curentPosition", curentPosition);
        intent.putExtra("isSuccess", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("选择商品");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * The adapter calls this with a product. An isBrief of "1" opens PreviewEasyActivity and any
     * other value opens PreviewActivity; both get the product as "productBeen" and send no result
     * back here.
     */
    @Override
    public void OnResult(ProductBeen product) {
        if (product.isBrief.equals("1")) {
            //简版商品详情页
            Intent intent = new Intent(this, PreviewEasyActivity.class);
            intent.putExtra("productBeen", product);
            startActivity(intent);
        } else {
            //完整单品
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("productBeen", product);
            startActivity(intent);
        }

    }
}
