/*
 * Builds a label order from a list of labels passed in the intent and sends it on for payment.
 * onCreate reads the list, requests the user's addresses and adds one OrderLayout row per label
 * while summing item count and total price; a row's callback runs OnResultData, which recomputes
 * both sums. The default address from the server, or one picked on the address screen, is shown by
 * setAddressData. Pressing pay posts the order with the shown total, then fetches the phone's
 * network IP and opens PayActivity with the order id, price and that IP.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.order.view.OrderLayout;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签订单
 */
public class LableOrderActivity extends BaseLoginTitleActivity implements OrderLayout.OnResultEdit {


    @InjectView(R.id.no_address_layout)
    LinearLayout noAddressLayout;
    @InjectView(R.id.left_image)
    ImageView leftImage;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tel_text)
    TextView telText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.more_image)
    ImageView moreImage;
    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    @InjectView(R.id.linear_layout)
    LinearLayout linearLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * Labels from the intent; each becomes one row and one order detail, and both totals are
     * summed over it.
     */
    List<LableBeen> lableBeenList;
    /**
     * Stays null until a default address arrives or one is picked, and addOrder refuses to submit
     * while it is null.
     */
    AddressBeen addressBeen;

    /**
     * Sum of every label's count, sent as orderCount.
     */
    int number = 0;
    /**
     * Sum of price times count over all labels; shown in moneyText, whose text addOrder submits as
     * the amount.
     */
    double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable_order);
        ButterKnife.inject(this);
        // The list must be read first because setData iterates over it; the address request's
        // callback fills the address views whenever it answers.
        getIntentData();
        requestAddress();
        setData();

    }

    private void getIntentData() {
        // Expects a parcelable list under "lableBeenList"; setData and both totals depend on it.
        lableBeenList = getIntent().getParcelableArrayListExtra("lableBeenList");
    }


    /**
     * For each label, adds a row that reports back to this activity and accumulates count and
     * price; labels priced "2.50" x3 and "1.00" x2 give number 5 and money 9.5, shown as "9.50".
     */
    private void setData() {
        for (int i = 0; i < lableBeenList.size(); i++) {
            LableBeen lableBeen = lableBeenList.get(i);
            OrderLayout orderLayout = new OrderLayout(LableOrderActivity.this);
            orderLayout.setData(lableBeen);
            orderLayout.setResultEdit(this);
            linearLayout.addView(orderLayout);

            number += lableBeen.count;
            // labelTypePrice is a string parsed to double here, so a non-numeric price throws
            // NumberFormatException.
            money = money + Double.valueOf(lableBeen.labelTypePrice) * Integer.valueOf(lableBeen.count);
        }

        // Locale.US keeps a dot as decimal separator, so this text can be sent back unchanged as
        // the order amount.
        moneyText.setText(String.format(Locale.US, "%.2f", money));

    }


    /**
     * Posts an empty form to the address list endpoint and looks for the address whose isDefault
     * is "Y".
     */
    private void requestAddress() {
        FormBody.Builder builder = new FormBody.Builder();

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ADDRESS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取地址列表:", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any result other than the ok code shows the server's title text instead.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = object.getJSONArray("userAddress");
                        // Each address flagged "Y" replaces the previous one, so with several
                        // defaults the last one is shown; with none, addressBeen stays null and
                        // the views stay as the layout set them.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject addressObject = jsonArray.getJSONObject(i);
                            // getString throws on a missing key; the JSONException is caught below
                            // and ends the loop, keeping any address already built.
                            if (addressObject.getString("isDefault").equals("Y")) {
                                //默认收货地址
                                addressBeen = new AddressBeen();
                                addressBeen.consigneeName = addressObject.getString("consigneeName");
                                addressBeen.consigneeTelno = addressObject.getString("consigneeTelno");
                                addressBeen.isDefault = addressObject.getString("isDefault");
                                addressBeen.userAddressId = addressObject.getString("userAddressId");
                                addressBeen.consigneeAddr = addressObject.getString("consigneeAddr");
                                addressBeen.consigneeCity = addressObject.getString("consigneeCity");

                                setAddressData();
                            }
                        }
                    } else {
                        String title = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), title);
                    }
                } catch (JSONException e) {
                    // Parse errors are only printed, leaving the address views unchanged.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Switches between the filled address block and the empty prompt depending on whether
     * addressBeen is set.
     */
    private void setAddressData() {
        if (addressBeen == null) {
            nameText.setText("");
            telText.setText("");
            addressText.setText("");
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // Names longer than four characters are cut, so "Alexander" shows as "Alex...".
            if (addressBeen.consigneeName.length()>4){
                nameText.setText(addressBeen.consigneeName.substring(0,4)+"...");
            }else{
                nameText.setText(addressBeen.consigneeName);
            }

            telText.setText(addressBeen.consigneeTelno);
            // City and address are joined without a separator, the same way addOrder sends them.
            addressText.setText(addressBeen.consigneeCity + addressBeen.consigneeAddr);
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Takes the amount from moneyText so the request carries exactly the total the user sees.
     */
    private void addOrder() {
        final String price = moneyText.getText().toString().trim();
        if (addressBeen == null) {
            showMessage("请选择收货地址");
            return;
        }

        // An address without an id is treated the same as no address.
        if (StringFormatUtil.isStringEmpty(addressBeen.userAddressId)) {
            showMessage("请选择收货地址");
            return;
        }


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderAmount", price);
        // number is the total label count kept by setData and OnResultData.
        builder.add("orderCount", number + "");
        builder.add("consigneeName", addressBeen.consigneeName);
        builder.add("consigneeTelNo", addressBeen.consigneeTelno);
        builder.add("consigneeAddr", addressBeen.consigneeCity + addressBeen.consigneeAddr);
        // orderType is the same fixed value for every order this screen sends.
        builder.add("orderType", "03");
        builder.add("remarks", "");
        builder.add("shopId", BaseCompanyData.getInstance(LableOrderActivity.this).shopId);

        // One detail object per label, sent as a JSON string in labelOrderDetailList.
        JSONArray array = new JSONArray();
        for (int i = 0; i < lableBeenList.size(); i++) {
            LableBeen lableBeen = lableBeenList.get(i);
            JSONObject object = null;
            try {
                object = new JSONObject();

                // Each line amount is price times count, so "2.50" and 3 give "7.50"; unit price
                // and count are sent as strings.
                double lableMoney = Double.valueOf(lableBeen.labelTypePrice) * Integer.valueOf(lableBeen.count);

                object.put("labelTypeId", lableBeen.labelTypeId);
                object.put("orderDetaiAmount", String.format(Locale.US, "%.2f", lableMoney));
                object.put("orderDetaiPrice", lableBeen.labelTypePrice);
                object.put("orderDetaiCount", lableBeen.count + "");
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        builder.add("labelOrderDetailList", array.toString());

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_LABLE_ORDER, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError)
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("新增标签订单:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("添加订单成功");
                        JSONObject object = jsonObject.getJSONObject("data");
                        String orderId = object.getString("orderId");

                        // The order id from the reply and the submitted price go on to the payment
                        // step.
                        requestPhoneWip(orderId, price);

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
     * Requests the phone's network IP, then opens PayActivity with the order id, price and that
     * IP.
     */
    private void requestPhoneWip(final String orderId, final String price) {
        FormBody.Builder formBody = new FormBody.Builder();
        HttpTool.getInstance(LableOrderActivity.this).post(HttpUrl.REQUEST_PHONE_IP, formBody, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError)
                    showMessage("网络异常,请稍后再试");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取手机网路IP:", result);

                // The reply may wrap the object in other text, so the slice from the first '{' to
                // the first '}' is parsed: x = {"cip":"v"}; becomes {"cip":"v"}; without both
                // braces in that order, the whole reply is parsed.
                int start = result.indexOf("{");
                int end = result.indexOf("}");
                String json = (start >= 0 && end > start) ? result.substring(start, end + 1) : result;
                try {
                    JSONObject jo = new JSONObject(json);
                    // optString yields an empty string when cip is absent, and PayActivity still
                    // opens.
                    String cip = jo.optString("cip");

                    Intent intent = new Intent(LableOrderActivity.this, PayActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("price", price);
                    intent.putExtra("phoneIp", cip);
                    startActivity(intent);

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
        setTitleMiddle("订单信息");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * Handles clicks from the views listed in the annotation, choosing the action by view id.
     */
    @OnClick({R.id.no_address_layout, R.id.address_layout, R.id.more_image, R.id.go_pay_button,R.id.no_layout})
    public void onViewClicked(View view) {
        // Continues only when ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.address_layout:
            case R.id.no_address_layout:
            case R.id.no_layout:
                // All three address views open the address screen in selection mode with the
                // current address, which may be null.
                Intent intent = new Intent(LableOrderActivity.this, UserAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", true);
                // The same request code is checked in onActivityResult to accept the picked
                // address.
                startActivityForResult(intent, 0x6a50);
                break;
            case R.id.more_image:
                // The more image opens the same screen with the same extras as the address views.
                Intent intentEdit = new Intent(LableOrderActivity.this, UserAddressActivity.class);
                intentEdit.putExtra("addressBeen", addressBeen);
                intentEdit.putExtra("isSelect", true);
                startActivityForResult(intentEdit, 0x6a50);
                break;
            case R.id.go_pay_button:
                addOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for this request code replaces the address; any other result
        // keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 0x6a50) {
            addressBeen = data.getParcelableExtra("addressBeen");
            setAddressData();
        }
    }

    /**
     * Callback from an OrderLayout row; both totals are reset to zero first because they are sums
     * that would otherwise grow on every call, then rebuilt from the labels as they now stand.
     */
    @Override
    public void OnResultData() {
        money = 0;
        number = 0;
        for (int i = 0; i < lableBeenList.size(); i++) {
            LableBeen lableBeen = lableBeenList.get(i);
            number += lableBeen.count;
            money = money + Double.valueOf(lableBeen.labelTypePrice) * Integer.valueOf(lableBeen.count);
        }
        moneyText.setText(String.format(Locale.US, "%.2f", money));

    }
}
