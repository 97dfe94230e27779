/*
 * Shows an unpaid order with a live payment countdown and lets the user pick a delivery address,
 * cancel the order or go on to payment. onCreate binds the views, reads the order from the
 * launching intent, fills the order views, starts a countdown and asks the server for the default
 * address. Each countdown tick recomputes the time left from the order's paySurplusTime and, once
 * that reaches zero, cancels the order on the server. Clicks open the address picker, a cancel
 * confirmation dialog or a request for the phone's IP that leads to PayActivity. Results from the
 * picker and from PayActivity return through onActivityResult, which either updates the address or
 * passes the payment result back to this activity's caller.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.network.CommonResult;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.network.HttpUrl;
import com.torbelor.cusumers.ui.ordinary.order.PayActivity;
import com.torbelor.cusumers.ui.ordinary.user.adapter.OrderDetialDataAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.AddressBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.utils.ToastUtil;
import com.torbelor.cusumers.view.NoScrollListView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with InjectView are filled by ButterKnife.inject in onCreate and stay null before
 * that call.
 */
public class PayOrderActivity extends BaseActivity {

    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.time_text)
    TextView timeText;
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
    @InjectView(R.id.order_list_view)
    NoScrollListView orderListView;
    @InjectView(R.id.add_content_edit)
    EditText addContentEdit;
    @InjectView(R.id.order_number_text)
    TextView orderNumberText;
    @InjectView(R.id.order_date_text)
    TextView orderDateText;
    @InjectView(R.id.cancel_pay_button)
    Button cancelPayButton;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    @InjectView(R.id.no_layout)
    RelativeLayout noLayout;
    @InjectView(R.id.remark_layout)
    LinearLayout remarkLayout;
    @InjectView(R.id.noch_layout)
    RelativeLayout nochLayout;

    /**
     * Order taken from the launch intent. setData, the countdown, both cancel requests and the
     * payment launch read it without a null check, so the intent must carry it.
     */
    OrderNumberBeen orderNumberBeen;

    OrderDetialDataAdapter orderDetialDataAdapter;

    /**
     * Pattern shared by formatting the current time and parsing paySurplusTime, so both times must
     * use this exact format.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    CountDownTimer countDownTimer;

    /**
     * Stays null until the server reports a default address or the picker returns one;
     * setAddressData shows the empty address layout when it is null.
     */
    AddressBeen addressBeen;

    /**
     * True when the caller passed isPos, and then setData hides the remark section.
     */
    boolean isPos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, or the lookups find no views.
        setContentView(R.layout.activity_user_pay_order1);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the flags rather than adding to them, so this call leaves
        // LAYOUT_FULLSCREEN with LIGHT_STATUS_BAR, and the LAYOUT_STABLE set above no longer
        // applies.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ButterKnife.inject(this);

        initNoch();

        // Must run before setData, which reads orderNumberBeen and isPos.
        getIntentData();

        setData();

        // The address request is asynchronous; the address views keep their layout defaults until
        // it answers.
        requestAddress();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks that would otherwise go on writing to timeText and could
        // send the cancel request after the screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    //判断是否是刘海/水滴屏
    private void initNoch() {
        // The notch query answers through a callback, so the margin change may land after the
        // first frame.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                //判断是否是刘海屏
                if (notchScreenInfo.hasNotch) {
                    //为了适配刘海屏，所以把这个布局的距离下来一点，免得一些按钮显示不全
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nochLayout.getLayoutParams();
                    // topMargin is in pixels, so the 130 gives a different physical offset on each
                    // screen density.
                    params.topMargin = 130;
                    nochLayout.setLayoutParams(params);
                }
            }
        });
    }


    private void getIntentData() {

        Intent intent = getIntent();

        orderNumberBeen = intent.getParcelableExtra("orderNumberBeen");
        isPos = intent.getBooleanExtra("isPos", false);

    }

    private void setData() {

        if (isPos) {
            remarkLayout.setVisibility(View.GONE);
        }

        orderNumberText.setText(orderNumberBeen.orderId);
        orderDateText.setText(orderNumberBeen.orderTime);

        orderDetialDataAdapter = new OrderDetialDataAdapter(this);
        orderDetialDataAdapter.setData(orderNumberBeen.orderDataBeenList);
        orderListView.setAdapter(orderDetialDataAdapter);


        // The timer runs for 24 hours with one tick per second, but it only paces the refresh.
        // Each tick measures the remaining time afresh against paySurplusTime.
        countDownTimer = new CountDownTimer(60 * 60 * 24 * 1000, 1000) {
            @Override
            public void onTick(long l) {


                try {
                    Date date = new Date();
                    String toDay = df.format(date);
                    // Formatting and parsing again drops the milliseconds, so diff is a whole
                    // number of seconds and can reach exactly 0.
                    Date d1 = df.parse(toDay);
                    // A paySurplusTime in another format throws ParseException. The catch below
                    // only logs it, so that tick leaves timeText unchanged and never triggers the
                    // auto-cancel.
                    Date d2 = df.parse(orderNumberBeen.paySurplusTime);
                    long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
                    // A deadline already in the past clamps to 0, so the first tick cancels the
                    // order.
                    diff = Math.max(diff, 0);
                    long days = diff / (1000 * 60 * 60 * 24);

                    // hours leaves out whole days, so a deadline more than a day away shows only
                    // the hours beyond the last full day. For diff = 3,725,000 ms: days 0, hours
                    // 1, minutes 2, s 5.
                    long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                    long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                    long s = (diff / 1000 % 60);

                    // The parts are not zero-padded, so the diff above shows 1:2:5.
                    timeText.setText("支付剩余时间: " + hours + ":" + minutes + ":" + s);
                    // The auto-cancel starts once when the countdown reads 0:0:0, and the timer
                    // stops there.
                    if (diff == 0) {
                        countDownTimer.cancel();
                        cancelTime();
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {

                // Reached only if 24 hours of ticks pass without diff hitting 0, and the
                // auto-cancel then never runs.
                countDownTimer.cancel();

            }
        }.start();

    }


    /**
     * Posts an empty form and keeps each address entry marked isDefault "Y". With several such
     * entries the last one wins, and setAddressData runs once for each. With none, addressBeen
     * keeps its previous value and the views are not refreshed.
     */
    private void requestAddress() {

        FormBody.Builder map = new FormBody.Builder();

        HttpTool.getInstance(getApplicationContext()).post(HttpUrl.REQUEST_ADDRESS, map, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取地址列表:", response);

                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // optString gives an empty string for a missing result, which fails the
                    // compare and falls to the else branch that toasts the server's title.
                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        JSONArray userAddress = data.getJSONArray("userAddress");

                        for (int i = 0; i < userAddress.length(); i++) {

                            JSONObject addressObject = userAddress.getJSONObject(i);

                            // getString throws if any of these keys is missing, which ends the
                            // loop at that entry through the JSONException catch.
                            if (addressObject.getString("isDefault").equals("Y")) {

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
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Switches between the no-address layout and the filled address layout, depending on whether
     * addressBeen is null.
     */
    private void setAddressData() {

        if (addressBeen == null) {
            nameText.setText("");
            telText.setText("");
            addressText.setText("");
            addressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        } else {
            // Names longer than four characters are cut, so "ABCDEFG" shows as "ABCD...".
            if (addressBeen.consigneeName.length() > 4) {
                nameText.setText(addressBeen.consigneeName.substring(0, 4) + "...");
            } else {
                nameText.setText(addressBeen.consigneeName);
            }
            telText.setText(addressBeen.consigneeTelno);
            // City and address are joined with no separator.
            addressText.setText(addressBeen.consigneeCity + addressBeen.consigneeAddr);
            noAddressLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a picker closed with back keeps the current
        // address.
        if (resultCode == RESULT_OK) {


            switch (requestCode) {

                // Reply from the address picker started in onViewClicked; data must carry an
                // addressBeen extra, and a null one switches to the no-address layout.
                case 27186:
                    addressBeen = data.getParcelableExtra("addressBeen");

                    setAddressData();

                    break;

                // Reply from PayActivity; its res string is passed on to this activity's caller,
                // and the activity closes.
                case 27190:

                    String res = data.getStringExtra("res");

                    Intent intent = new Intent();
                    intent.putExtra("res", res);
                    setResult(RESULT_OK, intent);
                    finish();

                    break;

            }

        }

    }

    /**
     * The id list matches the seven listeners the injector attaches, and the four address-related
     * views share one branch.
     */
    @OnClick({R.id.no_address_layout, R.id.address_layout, R.id.more_image, R.id.cancel_pay_button, R.id.go_pay_button, R.id.no_layout, R.id.back_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.no_address_layout:
            case R.id.address_layout:
            case R.id.more_image:
            case R.id.no_layout:

                // The current address, possibly null, and isSelect are sent so the picker can
                // return a choice under request code 27186.
                Intent intent7 = new Intent(this, UserAddressActivity.class);
                intent7.putExtra("addressBeen", addressBeen);
                intent7.putExtra("isSelect", true);
                startActivityForResult(intent7, 27186);


                break;
            case R.id.cancel_pay_button:

                goCancel();

                break;
            case R.id.go_pay_button:
                // Payment starts by fetching the phone's IP, and PayActivity opens only after that
                // reply.
                requestPhoneWip();
                break;
        }
    }

    private void goCancel() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);

        // The dialog view is inflated with the application context and has no parent, and
        // builder.setView attaches it.
        View v = View.inflate(getApplication(), R.layout.dialog_white_data, null);
        builder.setView(v);
        // Back press and outside taps are both turned off, so only the two buttons close the
        // dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView titleText = v.findViewById(R.id.title_text);
        TextView contentText = v.findViewById(R.id.content_text);
        TextView content1Text = v.findViewById(R.id.content_1_text);

        contentText.setVisibility(View.GONE);

        Button cancelButton = v.findViewById(R.id.cancel_button);
        Button confrimButton = v.findViewById(R.id.confrim_button);

        cancelButton.setText("取消");
        confrimButton.setText("确定");

        titleText.setText("取消订单");
        content1Text.setText("订单一旦取消，将无法恢复");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        confrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open until the server confirms, and cancel dismisses it only on
                // success.
                cancel(dialog);
            }
        });


    }

    /**
     * Called from the countdown tick when diff reaches 0. It sends the same fields as cancel but
     * has no dialog to close, and it shows a message before closing the activity.
     */
    private void cancelTime() {


        FormBody.Builder map = new FormBody.Builder();
        // The order's consignee and delivery fields are echoed back along with isCancel Y and
        // orderState 00.
        map.add("orderId", orderNumberBeen.orderId);
        map.add("isCancel", "Y");
        map.add("orderState", "00");
        map.add("consigneeName", orderNumberBeen.consigneeName);
        map.add("consigneeTelNo", orderNumberBeen.consigneeTelno);
        map.add("consigneeAddr", orderNumberBeen.consigneeAddr);
        map.add("deliverState", orderNumberBeen.deliverState);

        HttpTool.getInstance(PayOrderActivity.this).post(HttpUrl.CONFRIM_RECEIVE, map, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String response) {
                Log.e("修改订单状态确认收货:", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {
                        // The timer was already cancelled in the tick; this repeat call also
                        // covers any other caller.
                        countDownTimer.cancel();
                        showMessage("订单已取消");

                        Intent intent = new Intent();
                        intent.putExtra("isCancel", true);
                        // The caller receives isCancel true under RESULT_OK, the same extra that
                        // the manual cancel sends.
                        setResult(RESULT_OK, intent);

                        finish();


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
     * Takes the confirmation dialog so that it can be closed only after the server accepts the
     * cancel. On any failure the dialog stays open for another try.
     */
    private void cancel(AlertDialog alertDialog) {


        FormBody.Builder map = new FormBody.Builder();
        map.add("orderId", orderNumberBeen.orderId);
        map.add("isCancel", "Y");
        map.add("orderState", "00");
        map.add("consigneeName", orderNumberBeen.consigneeName);
        map.add("consigneeTelNo", orderNumberBeen.consigneeTelno);
        map.add("consigneeAddr", orderNumberBeen.consigneeAddr);
        map.add("deliverState", orderNumberBeen.deliverState);

        HttpTool.getInstance(PayOrderActivity.this).post(HttpUrl.CONFRIM_RECEIVE, map, new HttpTool.onHttpCallBack() {
            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) ToastUtil.showToast(getApplicationContext(), "网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String response) {
                Log.e("修改订单状态确认收货:", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.optString("result").equals(CommonResult.RESULT_OK)) {

                        alertDialog.dismiss();

                        Intent intent = new Intent();
                        intent.putExtra("isCancel", true);
                        setResult(RESULT_OK, intent);
                        finish();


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
     * The trimmed remark text is computed but not sent. The request posts an empty form, and only
     * the reply's cip value goes on to PayActivity.
     */
    private void requestPhoneWip() {

        addContentEdit.getText().toString().trim();

        FormBody.Builder map = new FormBody.Builder();

        HttpTool.getInstance(PayOrderActivity.this).post(HttpUrl.REQUEST_PHONE_IP, map, new HttpTool.onHttpCallBack() {

            @Override
            public void onFailure(IOException e, boolean isNetError) {
                if (isNetError) showMessage("网络异常,请稍后再试");

            }

            @Override
            public void onSuccess(String response) {
                Log.e("获取手机网路IP:", response);
                // The reply is text with a JSON object inside it. Everything from the first '{' to
                // the first '}' is kept, so only a flat object such as {"cip":"..."} parses. The
                // reply must contain a '{' before a '}', otherwise a message is shown instead.
                int indexOf = response.indexOf("{");
                int endIndex = response.indexOf("}");
                if (indexOf < 0 || endIndex < indexOf) {
                    showMessage("获取网络IP失败,请稍后再试");
                    return;
                }

                String substring = response.substring(indexOf, endIndex + 1);


                try {
                    JSONObject jsonObject = new JSONObject(substring);
                    // optString gives an empty string when cip is absent, and PayActivity still
                    // starts with that empty phoneIp.
                    String cip = jsonObject.optString("cip");

                    Intent intent = new Intent(PayOrderActivity.this, PayActivity.class);
                    intent.putExtra("orderId", orderNumberBeen.orderId);
                    intent.putExtra("price", orderNumberBeen.orderAmount);
                    intent.putExtra("phoneIp", cip);
                    intent.putExtra("isOrder", true);
                    // Request code 27190 sends PayActivity's result into the forwarding branch of
                    // onActivityResult.
                    startActivityForResult(intent, 27190);


                } catch (JSONException e) {
                    e.printStackTrace();
                    showMessage("获取网络IP失败,请稍后再试");
                }

            }
        });


    }

}
