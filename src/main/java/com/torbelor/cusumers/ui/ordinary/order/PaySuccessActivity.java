/*
 * Shows the paid amount from the price extra. The system back key, the title back and the button
 * all lead to the base class's clearLablePay.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class PaySuccessActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.price_text)
    TextView priceText;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;
    String price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.inject(this);
        getIntentDatea();
        setData();
    }

    /**
     * A missing extra leaves price null, which setData shows as ￥null.
     */
    private void getIntentDatea() {
        Intent intent = getIntent();
        price = intent.getStringExtra("price");
    }

    private void setData() {
        // The price is shown exactly as passed, with no number formatting.
        priceText.setText("￥" + price);
    }

    @Override
    public void onClickLeft() {
        clearLablePay();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("支付订单");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * super is not called, so a back press is handled only by clearLablePay.
     */
    @Override
    public void onBackPressed() {
        clearLablePay();
    }

    @OnClick(R.id.go_pay_button)
    public void onViewClicked() {
        clearLablePay();
    }
}
