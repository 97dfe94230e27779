/*
 * Reads an order's id, price, client ip and isOrder flag from its intent, shows the price and a
 * countdown, and posts a weixin pay request when the pay button is pressed. A successful reply
 * stores outTradeNo and opens PayLableActivity with the returned url. After that, onResume, or
 * onActivityResult after PayFaileActivity, calls requestOrder to read trade_state. That state is
 * kept in res, returned to the caller as the res extra, and decides between PaySuccessActivity and
 * PayFaileActivity. Until res is SUCCESS, the back key and the title back open a confirm dialog.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.utils.ToastUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.order_price_text)
    TextView orderPriceText;
    @InjectView(R.id.order_time_text)
    TextView orderTimeText;
    @InjectView(R.id.weixin_pay_image)
    ImageView weixinPayImage;
    @InjectView(R.id.weixin_pay_layout)
    RelativeLayout weixinPayLayout;
    @InjectView(R.id.alipay_image)
    ImageView alipayImage;
    @InjectView(R.id.ailipay_layout)
    RelativeLayout ailipayLayout;
    @InjectView(R.id.bank_image)
    ImageView bankImage;
    @InjectView(R.id.bank_layout)
    RelativeLayout bankLayout;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    /**
     * Payment choice read by goPay, which acts only on 0; the weixin row is the only one that sets
     * it, and 0 is also the default.
     */
    int selectPay = 0;
    /**
     * When true, a failed trade state does not open PayFaileActivity.
     */
    boolean isOrder = false;
    /**
     * Kept exactly as passed: it is shown, posted as the price field and forwarded to
     * PaySuccessActivity without parsing.
     */
    String price;
    String orderId;//订单id
    String phoneIp;
    /**
     * Set only after a successful pay request. While it is non-empty, every onResume queries the
     * trade state unless onActivityResult already did.
     */
    String outTradeNo;
    /**
     * Set when onActivityResult has already queried, so the following onResume skips its query.
     */
    boolean resultQueried = false;
    /**
     * Stays null if the countdown length failed to parse; onDestroy checks for that.
     */
    CountDownTimer countDownTimer;
    /**
     * Last trade_state from requestOrder. It starts non-null, so the equals checks in the back
     * handlers work before any query.
     */
    String res = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must follow setContentView, since the views are looked up in the inflated layout, and
        // must precede setData, which writes to orderPriceText.
        ButterKnife.inject(this);
        getIntentData();
        setData();

    }

    /**
     * A missing extra leaves its string null and isOrder false; a null price is shown as ￥null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        price = intent.getStringExtra("price");
        phoneIp = intent.getStringExtra("phoneIp");
        isOrder = intent.getBooleanExtra("isOrder", false);
    }

    private void setData() {
        orderPriceText.setText("￥" + price);
        try {
            // Only a time of day is parsed, so the Date falls on 1 January 1970 in the default
            // time zone. Under UTC, getTime gives 72,000,000 ms, a 20-hour countdown; a zone ahead
            // of UTC shortens it by its offset.
            long millisInFuture = dateToStamp("20:00:00");
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Removes whole days, then splits the rest into hours, minutes and seconds
                    // with no zero padding. For example, 3,725,000 ms gives hour 1, mins 2 and
                    // secondPass 5, shown as 1:2:5. The variable second holds milliseconds.
                    long second = (millisUntilFinished - (millisUntilFinished / 1000 / 60 / 60 / 24 * 1000 * 60 * 60 * 24));
                    long hour = second / 1000 / 60 / 60;
                    long mins = (second - hour * 1000 * 60 * 60) / 1000 / 60;
                    long secondPass = (second - hour * 1000 * 60 * 60 - mins * 1000 * 60) / 1000;
                    orderTimeText.setText(getString(R.string.pay_order_time) + " " + hour + ":" + mins + ":" + secondPass);
                }

                @Override
                public void onFinish() {
                    countDownTimer.cancel();
                }
            }.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns epoch milliseconds for HH:mm:ss text read in the default time zone, and throws
     * ParseException for text in any other form.
     */
    public Long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        return ts;
    }


    /**
     * Confirms before leaving an unpaid order: cancel_button dismisses the dialog and finishes the
     * activity, while confrim_button only dismisses it. Neither back nor an outside tap closes the
     * dialog, so one of the two buttons must be pressed.
     */
    private void goCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View v = View.inflate(getApplication(), R.layout.dialog_cancel_pay_data, null);
        builder.setView(v);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);//点击外部不取消Dialog
        dialog.show();
        TextView title_text = (TextView) v.findViewById(R.id.title_text);
        TextView content_text = (TextView) v.findViewById(R.id.content_text);
        Button cancel_button = (Button) v.findViewById(R.id.cancel_button);
        Button confrim_button = (Button) v.findViewById(R.id.confrim_button);

        title_text.setText(getString(R.string.pay_say));
        content_text.setText(getString(R.string.pay_describle));
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        confrim_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Only case 0 is handled; any other selectPay sends no request.
     */
    private void goPay() {
        switch (selectPay) {
            case 0:
                goWeiXinPay();

                break;
        }
    }

    /**
     * Posts ip, price and orderId to HttpUrl.WEIXIN_PAY. outTradeNo is stored before
     * PayLableActivity opens, so the onResume that follows the return finds a trade number and
     * queries the state. Any other result shows the reply's title as a toast.
     */
    private void goWeiXinPay() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ip", phoneIp);
        builder.add("price", price);
        builder.add("orderId", orderId);
        HttpTool.getInstance(this)
                .post(HttpUrl.WEIXIN_PAY, builder, new HttpTool.onHttpCallBack() {

                    @Override
                    public void onFailure(IOException e, boolean isNetConnect) {
                        if (isNetConnect) {
                            showMessage("网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("微信支付", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String r = jsonObject.optString("result");
                            if (r.equals(CommonResult.RESULT_OK)) {
                                // A reply lacking data, url or outTradeNo throws here and is only
                                // logged below, so nothing is stored and no screen opens.
                                JSONObject json = jsonObject.getJSONObject("data");
                                String url = json.getString("url");
                                outTradeNo = json.getString("outTradeNo");
                                Intent intent = new Intent(PayActivity.this, PayLableActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);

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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume once a trade number exists, including on return from
        // PayLableActivity and PayFaileActivity. Android calls onActivityResult before onResume;
        // when that has already queried, this resume skips the query.
        if (resultQueried) {
            // Clearing the flag limits the skip to the one resume right after onActivityResult;
            // later resumes query again.
            resultQueried = false;
        } else if (!StringFormatUtil.isStringEmpty(outTradeNo)) {
            requestOrder();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so that onTick no longer writes to orderTimeText once the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts outTradeNo to HttpUrl.PAY_RESULT. The returned trade_state goes into res and back to
     * the caller as the res extra with RESULT_OK before any screen opens. SUCCESS opens
     * PaySuccessActivity with the price. Any other state shows a failure message and, only when
     * isOrder is false, opens PayFaileActivity for a result.
     */
    private void requestOrder() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("outTradeNo", outTradeNo);
        HttpTool.getInstance(this)
                .post(HttpUrl.PAY_RESULT, builder, new HttpTool.onHttpCallBack() {

                    @Override
                    public void onFailure(IOException e, boolean isNetConnect) {
                        if (isNetConnect) {
                            showMessage("网络异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("微信支付", response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String r = jsonObject.optString("result");
                            if (r.equals(CommonResult.RESULT_OK)) {
                                JSONObject json = jsonObject.getJSONObject("data");
                                res = json.getString("trade_state");
                                setResult(RESULT_OK, new Intent().putExtra("res", res));
                                if (res.equals("SUCCESS")) {//成功
                                    showMessage("支付成功");
                                    if (isOrder) {
                                        Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                                        intent.putExtra("price", price);
                                        startActivity(intent);

                                    } else {
                                        Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                                        intent.putExtra("price", price);
                                        startActivity(intent);
                                    }
                                } else {
                                    showMessage("支付失败");
                                    if (!isOrder) {
                                        Intent intent = new Intent(PayActivity.this, PayFaileActivity.class);
                                        // 27193 is the request code that onActivityResult matches;
                                        // PayFaileActivity's button returns RESULT_OK, which leads
                                        // to another query.
                                        startActivityForResult(intent, 27193);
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
     * Android delivers this before onResume, so setting resultQueried here makes that resume skip
     * its own query. A RESULT_CANCELED return, such as leaving PayFaileActivity by its title back,
     * is ignored here, and the usual onResume query runs instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 27193) {
                    requestOrder();
                    resultQueried = true;
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key never closes this screen by itself: after SUCCESS
        // it does nothing, and otherwise it opens the confirm dialog.
        if (!(res.equals("SUCCESS"))) {
            goCancel();
        }
    }


    @Override
    public void onClickLeft() {
        // The title bar's back follows the same rule as the system back key.
        if (!(res.equals("SUCCESS"))) {
            goCancel();
        }
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }


    @Override
    public void initTitle() {
        setTitleMiddle(getString(R.string.pay_order));
        setDefaultBack();
        setTitleRight("");

    }


    @OnClick({R.id.weixin_pay_layout, R.id.ailipay_layout, R.id.bank_layout, R.id.go_pay_button})
    public void onViewClicked(View view) {
        // The injector binds all four ids here, but only the weixin row and the pay button do
        // anything.
        switch (view.getId()) {
            case R.id.weixin_pay_layout:
                selectPay = 0;
                weixinPayImage.setImageResource(R.mipmap.select);
                alipayImage.setImageResource(R.mipmap.select_nor);
                bankImage.setImageResource(R.mipmap.select_nor);
                break;
            // These rows change neither selectPay nor any image.
            case R.id.ailipay_layout:
                break;
            case R.id.bank_layout:
                break;
            case R.id.go_pay_button:
                goPay();
                break;
        }
    }
}
