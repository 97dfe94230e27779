/*
 * Shows a label order screen. It starts from one label passed in the intent, lets the user add
 * more labels and pick a delivery address, keeps a running total, and submits the order before
 * opening payment. Labels are kept in lableBeenList in the same order as the OrderLayout rows in
 * linearLayout. number and moneyText are recomputed from that list whenever a count changes.
 * Paying runs three steps in sequence: every row is reset through setDefalutData, the order is
 * posted, and on success the client IP is fetched and PayActivity is started with the order id,
 * total and IP.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.app.Activity;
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
import com.torbelor.cusumers.ui.ordinary.lable.LableActivity;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.order.adapter.OrderAdapter;
import com.torbelor.cusumers.ui.ordinary.order.view.OrderLayout;
import com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseLoginTitleActivity implements OrderLayout.OnResultEdit {


    @InjectView(R.id.address_layout)
    RelativeLayout addressLayout;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;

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

    @InjectView(R.id.add_content_edit)
    EditText addContentEdit;
    @InjectView(R.id.go_tel_button)
    Button goTelButton;
    @InjectView(R.id.money_text)
    TextView moneyText;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    @InjectView(R.id.goods_list_view)
    NoScrollListView goodsListView;

    @InjectView(R.id.linear_layout)
    LinearLayout linearLayout;

    OrderAdapter orderAdapter;

    /**
     * Label received in the launching intent; it is also the first element of lableBeenList.
     */
    LableBeen lableBeen;
    /**
     * Labels in this order. Index i must match child i of linearLayout, because hasLable updates
     * rows by position.
     */
    List<LableBeen>lableBeenList=new ArrayList<>();
    /**
     * Chosen delivery address. Null means none is chosen: setAddressData then shows the empty
     * layout, and addOrder refuses to submit.
     */
    AddressBeen addressBeen;
    /**
     * Total unit count over all labels, sent as orderCount.
     */
    int number;


    /**
     * Order matters here. Views must be injected before setData touches linearLayout and
     * moneyText, and getIntentData must set lableBeen before setData reads it. requestAddress runs
     * last and fills in the address when its response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.inject(this);
        getIntentData();
        setData();
        requestAddress();
    }

    /**
     * The intent must carry a lableBeen extra. Without it, lableBeen is null and reading count
     * throws.
     */
    private void getIntentData(){
        lableBeen=getIntent().getParcelableExtra("lableBeen");
        lableBeenList.add(lableBeen);
        number=lableBeen.count;
    }
    private void setData(){
        OrderLayout orderLayout=new OrderLayout(this);
        orderLayout.setData(lableBeen);
        orderLayout.setResultEdit(this);
        linearLayout.addView(orderLayout);
        // The total is unit price times count. For example, price "12.5" with count 3 gives 37.5,
        // shown as 37.50. Locale.US keeps a dot as the decimal separator, which matters because
        // addOrder later sends this text as orderAmount.
        double price= Double.valueOf(lableBeen.labelTypePrice);
        double mon=price*Integer.valueOf(lableBeen.count);
        moneyText.setText(String.format(Locale.US,"%.2f",mon));

    }

    /**
     * Switches between the address layout and the no-address layout. With no address the three
     * texts are also cleared, so values from an earlier address are not left behind.
     */
    private void setAddressData(){
        if(addressBeen==null){
            nameText.setText("");
            telText.setText("");
            addressText.setText("");
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Names longer than four characters are cut to their first four characters plus "...". For
        // example, a six-character name shows four characters and the ellipsis.
        if(addressBeen.consigneeName.length()>4){
            nameText.setText(addressBeen.consigneeName.substring(0,4)+"...");
        }else {
            nameText.setText(addressBeen.consigneeName);
        }
        telText.setText(addressBeen.consigneeTelno);
        // City and street are joined with no separator, the same way addOrder sends consigneeAddr.
        addressText.setText(addressBeen.consigneeCity+addressBeen.consigneeAddr);
        noAddressLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Posts an empty form. Only a timeout failure is reported to the user; other failures are
     * silent.
     */
    private void requestAddress(){
        FormBody.Builder builder = new FormBody.Builder();
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ADDRESS, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isTimeOut) {
                if (isTimeOut) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取地址列表:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("userAddress");
                        // Every entry whose isDefault is "Y" replaces addressBeen and refreshes
                        // the view, so with several defaults the last one wins. With no default,
                        // the address stays as it was.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String isDefault=obj.getString("isDefault");
                            if (isDefault.equals("Y")){
                                addressBeen=new AddressBeen();
                                addressBeen.consigneeName=obj.getString("consigneeName");
                                addressBeen.consigneeTelno=obj.getString("consigneeTelno");
                                addressBeen.isDefault=obj.getString("isDefault");
                                addressBeen.userAddressId=obj.getString("userAddressId");
                                addressBeen.consigneeAddr=obj.getString("consigneeAddr");
                                addressBeen.consigneeCity=obj.getString("consigneeCity");
                                setAddressData();
                            }

                        }
                    } else {
                        // On a non-OK result, the server's title field is shown as a toast.
                        String msg = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), msg);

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
        setTitleMiddle(getResources().getString(R.string.infomation));
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * Builds the order form from the current screen state. orderAmount is taken from the displayed
     * total text, so moneyText must already be up to date. An address without a userAddressId is
     * treated the same as no address.
     */
    private void addOrder(){
        String content=addContentEdit.getText().toString().trim();
        // Declared final so the success callback can pass this same total on to payment.
        final String price=moneyText.getText().toString().trim();
        if(addressBeen==null){
            showMessage("请选择收货地址");
            return;
        }
        if (StringFormatUtil.isStringEmpty(addressBeen.userAddressId)){
            showMessage("请选择收货地址");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("orderAmount",price);
        builder.add("orderCount",""+number);
        builder.add("consigneeName",addressBeen.consigneeName);
        builder.add("consigneeTelNo",addressBeen.consigneeTelno);
        builder.add("consigneeAddr",addressBeen.consigneeCity+addressBeen.consigneeAddr);
        builder.add("orderType","01");
        builder.add("remarks",content);
        JSONArray jsonArray=new JSONArray();
        // Each label becomes one detail entry, with its line total recomputed from price and
        // count. A JSONException skips only that entry.
        for(int i=0;i<lableBeenList.size();i++){
            try {
                LableBeen lableBeen=lableBeenList.get(i);
                JSONObject jsonObject=new JSONObject();
                double oneMoney= Double.valueOf(lableBeen.labelTypePrice);
                double allMon=oneMoney*Integer.valueOf(lableBeen.count);
                jsonObject.put("labelTypeId",lableBeen.labelTypeId);
                jsonObject.put("orderDetaiAmount",String.format(Locale.US,"%.2f",allMon));
                jsonObject.put("orderDetaiPrice",lableBeen.labelTypePrice);
                jsonObject.put("orderDetaiCount",""+lableBeen.count);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The detail list is sent as a JSON string inside a single form field.
        builder.add("labelOrderDetailList",jsonArray.toString());
        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.ADD_LABLE_ORDER, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isTimeOut) {
                if (isTimeOut) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("新增标签订单:", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The order id is read and the IP lookup started only on success. The total
                    // captured above travels along with them.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        showMessage("添加订单成功");
                        String orderId=jsonObject.getJSONObject("data").getString("orderId");
                        requestPhoneWip(orderId,price);

                    } else {
                        String msg = jsonObject.optString("title");
                        ToastUtil.showToast(getApplicationContext(), msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Second step of paying. It fetches the client IP, then opens PayActivity with the order id,
     * amount and IP as extras. Nothing is started if the request or the parsing fails.
     */
    private void requestPhoneWip(final String orderId,final String money){
        FormBody.Builder builder = new FormBody.Builder();
        HttpTool.getInstance(this).post(HttpUrl.REQUEST_PHONE_IP, builder, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isTimeOut) {
                if (isTimeOut) {
                    showMessage("网络异常,请稍后再试");
                }
            }

            @Override
            public void onSuccess(String result) {
                Log.e("获取手机网路IP:", result);
                // The body is wrapped in non-JSON text, so only the first "{" through the first
                // "}" is parsed. This works only for a flat object. If there is no "{", the
                // substring exception is caught and logged like a JSON error.
                try {
                    String end = result.substring(result.indexOf("{"), result.indexOf("}") + 1);
                    JSONObject jsonObject = new JSONObject(end);
                    // optString does not throw when cip is missing, so PayActivity is still
                    // started in that case.
                    String ip = jsonObject.optString("cip");
                    Intent intent=new Intent(OrderActivity.this,PayActivity.class);
                    intent.putExtra("orderId",orderId);
                    intent.putExtra("price",money);
                    intent.putExtra("phoneIp",ip);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the state unchanged.
        // The request codes match the ones set in onViewClicked.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 27186:
                    addressBeen=data.getParcelableExtra("addressBeen");
                    setAddressData();
                    break;
                case 27187:
                    // A label already in the list has its count raised by hasLable instead of
                    // getting a new row; a new label gets its own row. Either way, count and total
                    // are recomputed from the whole list. For example, A (2.00 × 1) plus a new B
                    // (3.00 × 2) gives number 3 and 8.00.
                    LableBeen getLableBeen=data.getParcelableExtra("lableBeen");
                    if(!hasLable(getLableBeen)){
                        lableBeenList.add(getLableBeen);
                        OrderLayout orderLayout=new OrderLayout(this);
                        orderLayout.setData(getLableBeen);
                        orderLayout.setResultEdit(this);
                        linearLayout.addView(orderLayout);
                    }
                    number=0;
                    double totalMoney=0;
                    for(int i=0;i<lableBeenList.size();i++){
                        LableBeen been=lableBeenList.get(i);
                        double price= Double.valueOf(been.labelTypePrice);
                        double mon=price*Integer.valueOf(been.count);
                        totalMoney+=mon;
                        number+=been.count;
                    }
                    moneyText.setText(String.format(Locale.US,"%.2f",totalMoney));

                    break;
            }
        }


    }
    /**
     * Matches by labelTypeId. On a match it raises that label's count by one and refreshes the row
     * at the same index, which relies on the list and the rows being in the same order. When
     * nothing matches it returns false and changes nothing.
     */
    private boolean hasLable(LableBeen lableBeen2){
        for(int i=0;i<lableBeenList.size();i++){
            LableBeen lableBeen=lableBeenList.get(i);
            if(lableBeen.labelTypeId.equals(lableBeen2.labelTypeId)){
                lableBeen.count++;
                OrderLayout orderLayout= (OrderLayout) linearLayout.getChildAt(i);
                orderLayout.setData(lableBeen);
                return true;
            }
        }

        return false;
    }

    /**
     * Callback from an OrderLayout row. It recomputes number and the total from every label in
     * lableBeenList, the same way as after a label is added.
     */
    @Override
    public void OnResultData() {
        number=0;
        double totalMoney=0;
        for(int i=0;i<lableBeenList.size();i++){
            LableBeen been=lableBeenList.get(i);
            number+=been.count;
            double price= Double.valueOf(been.labelTypePrice);
            double mon=price*Integer.valueOf(been.count);
            totalMoney+=mon;
        }
        moneyText.setText(String.format(Locale.US,"%.2f",totalMoney));
    }

    /**
     * Four of the ids open the address picker with identical extras and request code 27186.
     * go_tel_button opens the label picker in add mode with code 27187.
     */
    @OnClick({R.id.no_layout, R.id.go_tel_button, R.id.no_address_layout, R.id.more_image, R.id.address_layout,R.id.go_pay_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_layout:
                Intent addressIntent=new Intent(this,UserAddressActivity.class);
                addressIntent.putExtra("addressBeen",addressBeen);
                addressIntent.putExtra("isSelect",true);
                startActivityForResult(addressIntent,27186);
                break;
            case R.id.go_tel_button:
                Intent intent=new Intent(this,LableActivity.class);
                intent.putExtra("isAdd",true);
                startActivityForResult(intent,27187);
                break;
            case R.id.no_address_layout:
                Intent addressIntent2=new Intent(this,UserAddressActivity.class);
                addressIntent2.putExtra("addressBeen",addressBeen);
                addressIntent2.putExtra("isSelect",true);
                startActivityForResult(addressIntent2,27186);
                break;
            case R.id.more_image:
                Intent addressIntent3=new Intent(this,UserAddressActivity.class);
                addressIntent3.putExtra("addressBeen",addressBeen);
                addressIntent3.putExtra("isSelect",true);
                startActivityForResult(addressIntent3,27186);
                break;
            case R.id.address_layout:
                Intent addressIntent4=new Intent(this,UserAddressActivity.class);
                addressIntent4.putExtra("addressBeen",addressBeen);
                addressIntent4.putExtra("isSelect",true);
                startActivityForResult(addressIntent4,27186);
                break;
            // Before submitting, every row gets setDefalutData. The cast assumes linearLayout
            // holds only OrderLayout rows.
            case R.id.go_pay_button:
                for(int i=0;i<linearLayout.getChildCount();i++){
                    OrderLayout orderLayout= (OrderLayout) linearLayout.getChildAt(i);
                    orderLayout.setDefalutData();
                }
                addOrder();
                break;
        }
    }
}
