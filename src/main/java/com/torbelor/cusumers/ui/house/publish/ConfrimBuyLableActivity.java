/*
 * Shows a screen with a number text and back and save buttons under a title set through the base
 * class. Inflating the layout and then running ButterKnife injection fills the annotated fields
 * and wires clicks to onViewClicked, where the back button closes the screen.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class ConfrimBuyLableActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.number_text)
    TextView numberText;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.save_button)
    Button saveButton;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim_buy_lable);
        // Must follow setContentView, since the injector looks up the annotated ids in the
        // inflated layout.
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
        setTitleMiddle("购买标签");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.back_button, R.id.save_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

        }
    }
}
