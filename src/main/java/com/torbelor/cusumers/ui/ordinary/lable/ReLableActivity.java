/*
 * Shows the label detail screen. The LableBeen received under "playLableBeen" supplies the file
 * list shown through LableView1Adapter. The pay button either sends a user without a token to
 * login or forwards the same LableBeen, under the same key, to ReCustomeLableActivity.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.network.HttpTool;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableView1Adapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.ui.ordinary.login.LoginActivity;

/**
 * 标签详情页面
 */

public class ReLableActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.lis_view1)
    ListView lisView1;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;

    LableView1Adapter lableView1Adapter;
    LableBeen lableBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(
                R.layout.activity_re_lable);
        // The bean is read before injection and the adapter is set after it, since setData needs
        // both lableBeen and lisView1.
        getIntentData();
        ButterKnife.inject(this);
        setData();
    }
    private void getIntentData() {
        lableBeen = getIntent().getParcelableExtra("playLableBeen");
    }
    private void setData(){
        lableView1Adapter = new LableView1Adapter(this);
        lableView1Adapter.setData(lableBeen.lableFileBeenList);
        lisView1.setAdapter(lableView1Adapter);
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
        setTitleMiddle("娱乐标签");
        setDefaultBack();
        setTitleRight("");
    }
    /**
     * 立即定制
     */
    @OnClick(R.id.go_pay_button)
    public void onViewClicked() {
        // Without a token the user is sent to LoginActivity, and the customization screen is not
        // opened.
        if(!HttpTool.hasToken()){
            Intent intent = new Intent(ReLableActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(ReLableActivity.this, ReCustomeLableActivity.class);
        // The key must match the one ReCustomeLableActivity.getIntentData reads, or that screen
        // gets a null LableBeen.
        intent.putExtra("playLableBeen",lableBeen);
        startActivity(intent);
    }
}
