/*
 * Shows a payment-failed screen to an activity that started it for a result. Its button finishes
 * with RESULT_OK, which PayActivity answers by querying the trade state again. The title back
 * finishes without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class PayFaileActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.go_pay_button)
    Button goPayButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_faile);
        ButterKnife.inject(this);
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
        setTitleMiddle("支付订单");
        setDefaultBack();
        setTitleRight("");
    }


    @OnClick(R.id.go_pay_button)
    public void onViewClicked() {
        // The Intent carries no extras; the caller acts only on the result code.
        setResult(RESULT_OK, new Intent());

        finish();
    }
}
