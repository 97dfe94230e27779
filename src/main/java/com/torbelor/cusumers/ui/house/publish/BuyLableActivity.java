/*
 * Label purchase screen whose next button opens ConfrimBuyLableActivity. ButterKnife.inject binds
 * the views right after setContentView, which must come first so the ids can be found.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class BuyLableActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.number_edit)
    EditText numberEdit;
    @InjectView(R.id.nex_button)
    Button nexButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_lable);
        ButterKnife.inject(this);
    }

    @Override
    public void onClickLeft() {
        // The left title action closes the screen.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();

    }

    @Override
    public void initTitle() {
        setTitleMiddle("购买标签");

        setDefaultBack();

        setTitleRight("");
    }

    /**
     * There is no ClickUtil check here, so the only filter on repeated clicks is the injector's
     * DebouncingOnClickListener.
     */
    @OnClick(R.id.nex_button)
    public void onViewClicked() {
        startActivity(new Intent(BuyLableActivity.this, ConfrimBuyLableActivity.class));
    }
}
