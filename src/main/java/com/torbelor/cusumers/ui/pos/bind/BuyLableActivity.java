/*
 * Shows a static layout under a title bar: initTitle sets the middle title to 绑定标签, a default back
 * control and an empty right title, and a left-title tap finishes the screen.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.os.Bundle;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class BuyLableActivity extends BaseLoginTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable_buy);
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
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }
}
