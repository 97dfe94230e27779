/*
 * Shows the order for one label type. It computes and displays the total from the price and
 * quantity passed in, loads the user's default shipping address, and lets the user pick another
 * address through UserAddressActivity. Pressing pay posts the order, then asks a server for the
 * phone's IP and opens PayActivity with the order id, amount and IP. The chosen address is kept in
 * addressBeen, which is shared by the request callback, the picker result, the display code and
 * addOrder, and addOrder refuses to submit while it is null.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息界面
 */
public class MadeOrderActivity extends BaseLoginTitleActivity {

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
    @InjectView(R.id.add_content_edit)
    EditText addContentEdit;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

    /**
     * The label type passed in by the caller. Its price feeds the total, and its id and price go
     * into the order details.
     */
    LableBeen lableBeen;
    /**
     * Null until a default address is loaded or one is picked.
     */
    AddressBeen addressBeen;
    /**
     * The quantity as text from the intent; it is parsed for the total and sent as-is in the
     * order.
     */
    String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_made_order);
        // Intent data must be read before setData, which uses lableBeen and number. inject must
        // also come before setData, because setData writes moneyText.
        getIntentData();
        ButterKnife.inject(this);
        setData();
        requestAddress();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        lableBeen = intent.getParcelableExtra("lableBeen");
        number = intent.getStringExtra("number");
    }

    private void setData() {
        // The total is price times quantity, formatted with two decimals in Locale.US so the
        // separator is always a dot: price "12.5" and number "3" give 37.5, shown as "37.50". Both
        // strings must parse as numbers, or valueOf throws and onCreate fails.
        double price = Double.valueOf(lableBeen.labelTypePrice);
        int countNumber = Integer.valueOf(number);
        double money = price * countNumber;
        moneyText.setText(String.format(Locale.US, "%.2f",money));
    }

    private void setAddressData() {
        // With no address, the fields are cleared and the no-address prompt is shown in place of
        // the address block.
        if (addressBeen == null) {
            nameText.setText("");
            telText.setText("");
            addressText.setText("");
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // Names longer than four characters are cut to four plus "...", so "Alexandra" becomes
            // "Alex...".
            if (addressBeen.consigneeName.length() > 4) {
                nameText.setText(addressBeen.consigneeName.substring(0, 4) + "...");
            } else {
                nameText.setText(addressBeen.consigneeName);
            }
            telText.setText(addressBeen.consigneeTelno);
            // City and street are joined with no separator, the same way addOrder builds
            // consigneeAddr.
            addressText.setText(addressBeen.consigneeCity + addressBeen.consigneeAddr);
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts an empty form to the address endpoint. On success, each entry whose isDefault is "Y"
     * overwrites addressBeen and redraws it, so the last default entry wins; if none is marked,
     * the current address stays as it was.
     */
    private void requestAddress() {
        FormBody.Builder builder = new FormBody.Builder();
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ADDRESS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean connectError) {
                // Only connection errors are reported to the user; other failures show nothing.
                if (connectError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取地址列表:", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String res = object.optString("result");
                    if (res.equals(CommonResult.RESULT_OK)) {
                        JSONObject data = object.getJSONObject("data");
                        JSONArray userArray = data.getJSONArray("userAddress");
                        for (int i = 0; i < userArray.length(); i++) {
                            JSONObject dataObject = userArray.getJSONObject(i);
                            // getString throws if isDefault or any copied key is absent, which
                            // ends the loop through the catch below.
                            String isDefault = dataObject.getString("isDefault");
                            if (isDefault.equals("Y")) {
                                addressBeen = new AddressBeen();
                                addressBeen.consigneeName = dataObject.getString("consigneeName");
                                addressBeen.consigneeTelno = dataObject.getString("consigneeTelno");
                                addressBeen.isDefault = dataObject.getString("isDefault");
                                addressBeen.userAddressId = dataObject.getString("userAddressId");
                                addressBeen.consigneeAddr = dataObject.getString("consigneeAddr");
                                addressBeen.consigneeCity = dataObject.getString("consigneeCity");
                                setAddressData();
                            }
                        }

                    } else {
                        // On a result other than OK, the server's title field is shown as the
                        // error text.
                        String errMsg = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), errMsg);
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
        setTitleMiddle("订单信息");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * 添加标签类型订单
     */
    private void addOrder() {
        // amount is read back from moneyText, so the amount sent is exactly the two-decimal total
        // the user sees.
        final String remark = addContentEdit.getText().toString().trim();
        final String amount = moneyText.getText().toString().trim();

        // Without an address nothing is sent, and the user is prompted to choose one.
        if (addressBeen == null) {
            showMessage("请选择收货地址");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderAmount", amount);//订单总金额 amount
        builder.add("orderCount", number + "");//订单项数目 number
        builder.add("consigneeName", addressBeen.consigneeName);//收货人名字 addressBeen.consigneeName
        builder.add("consigneeTelNo", addressBeen.consigneeTelno);//收货人电话
        builder.add("consigneeAddr", addressBeen.consigneeCity + addressBeen.consigneeAddr);//拼接收货区域
        builder.add("orderType", "01");//订单类型 标签
        builder.add("remarks", remark);//备注
        // The detail list holds one JSON object for this single label type and is sent as a JSON
        // string in the form field labelOrderDetailList.
        JSONArray labelOrderArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("labelTypeId", lableBeen.labelTypeId);
            object.put("orderDetaiAmount", amount);
            object.put("orderDetaiPrice", lableBeen.labelTypePrice);
            object.put("orderDetaiCount", number + "");
            labelOrderArray.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        builder.add("labelOrderDetailList", labelOrderArray.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_LABLE_ORDER, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean connectError) {
                if (connectError) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("新增标签订单:", result);
                try {
                    JSONObject object = new JSONObject(result);
                    String res = object.optString("result");
                    if (res.equals(CommonResult.RESULT_OK)) {
                        showMessage("添加订单成功");
                        // The new order id and the same amount are handed to the IP request, which
                        // opens the payment screen when it succeeds.
                        String orderId = object.getJSONObject("data").getString("orderId");
                        requestPhoneWip(orderId, amount);
                    } else {
                        String errMsg = object.optString("title");
                        ToastUtil.showToast(getApplicationContext(), errMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //获取本机ip地址
    private void requestPhoneWip(final String orderId, final String price) {
        FormBody.Builder builder = new FormBody.Builder();
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_PHONE_IP, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean connectError) {
                if (connectError) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取手机网路IP:", result);
                // 响应中只取第一个 {...} 部分作为 JSON 解析
                int start=result.indexOf("{");
                int end=result.indexOf("}");
                // The slice ends at the first closing brace, so the object must not contain nested
                // braces. For example, x = {"cip":"v"}; yields {"cip":"v"}. Without a '}' after
                // the first '{', the whole response is parsed as is.
                String s=(start>=0&&end>start)?result.substring(start,end+1):result;
                try {
                    JSONObject object=new JSONObject(s);
                    // optString gives an empty string when cip is absent, so PayActivity still
                    // opens, with an empty phoneIp.
                    String ip=object.optString("cip");
                    Intent intent = new Intent(MadeOrderActivity.this, PayActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("price", price);
                    intent.putExtra("phoneIp",ip);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker started with request code 27186 replaces the
        // address; a cancel keeps the current one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 27186:
                    addressBeen = data.getParcelableExtra("addressBeen");
                    setAddressData();
                    break;
            }
        }
    }

    /**
     * Four of the five ids open the address picker in selection mode and pass the current address,
     * which may be null. Only go_pay_button submits the order.
     */
    @OnClick({R.id.address_layout, R.id.go_pay_button, R.id.no_layout, R.id.more_image, R.id.no_address_layout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.no_address_layout:
                intent = new Intent(this, UserAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 27186);
                break;
            case R.id.more_image:
                intent = new Intent(this, UserAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 27186);
                break;
            case R.id.address_layout:
                intent = new Intent(this, UserAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 27186);
                break;
            case R.id.go_pay_button:
                addOrder();
                break;
            case R.id.no_layout:
                intent = new Intent(this, UserAddressActivity.class);
                intent.putExtra("addressBeen", addressBeen);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 27186);
                break;
        }
    }
}
