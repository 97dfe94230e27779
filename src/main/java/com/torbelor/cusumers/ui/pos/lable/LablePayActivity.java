/*
 * Shows the label order payment screen and guards leaving it: both the back key and the title's
 * back control open a confirmation dialog. Its cancel button closes the dialog and this screen;
 * its confirm button opens PaySuccessActivity and closes only the dialog, so this screen stays on
 * the stack.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.ordinary.order.PaySuccessActivity;

/**
 * 标签订单支付
 */
public class LablePayActivity extends BaseLoginTitleActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable_pay);
    }



    private void goCancel() {
        // setCancelable(false) with setCanceledOnTouchOutside(false) means the dialog closes only
        // through its two buttons.
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        View allView = View.inflate(getApplication(), R.layout.dialog_cancel_pay_data, null);
        alertDialog.setView(allView);
        alertDialog.setCancelable(false);
        final AlertDialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The views are looked up after show(), from the inflated layout passed to setView.
        TextView titleText = (TextView) allView.findViewById(R.id.title_text);
        TextView contentText = (TextView) allView.findViewById(R.id.content_text);
        Button cancelButton = (Button) allView.findViewById(R.id.cancel_button);
        Button confrimButton = (Button) allView.findViewById(R.id.confrim_button);

        titleText.setText("确认放弃支付吗？");
        contentText.setText("订单在12小时59分钟内未支付订单将失效，请尽快完成支付");

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before finish so it does not outlive the activity.
                finish();
            }
        });


        confrimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LablePayActivity.this, PaySuccessActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }


    /**
     * Back never finishes the screen directly; goCancel decides through the dialog.
     */
    @Override
    public void onBackPressed() {
        goCancel();
    }

    @Override
    public void onClickLeft() {
        goCancel();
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
}
