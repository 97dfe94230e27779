/*
 * Shows how many labels were bound, using the count passed in the intent, under a fixed title bar.
 * The cancel button returns RESULT_OK with isSuccess true. That is the flag BindOrderActivity
 * checks to close itself in turn.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class BindSuccessActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.number_text)
    TextView numberText;
    @InjectView(R.id.cancel_button)
    Button cancelButton;
    int size;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_success);
        ButterKnife.inject(this);
        getIntentData();
        setData();
    }
    
    private void getIntentData() {
        // A missing extra gives 0, shown as "成功绑定0个标签！".
        size = getIntent().getIntExtra("size", 0);
    }
    
    private void setData() {
        numberText.setText("成功绑定" + size + "个标签！");
    }
    
    
    /**
     * Closing from the title bar sets no result, so the caller gets Android's default of
     * RESULT_CANCELED.
     */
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
    
    /**
     * Sends back isSuccess true with RESULT_OK, so a caller can tell success apart from a plain
     * close.
     */
    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
