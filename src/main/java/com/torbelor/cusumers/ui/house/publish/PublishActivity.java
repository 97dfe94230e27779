/*
 * Entry screen with four rows, each a layout paired with a text view. After the layout is set,
 * ButterKnife fills the fields and sends taps on any row to onViewClicked. That method starts
 * SelectCategoryActivity, SelectLocationActivity, BuyLableActivity or BindLableActivity according
 * to the view id.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class PublishActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.publish_layout)
    LinearLayout publishLayout;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.position_layout)
    LinearLayout positionLayout;
    @InjectView(R.id.position_text)
    TextView positionText;
    @InjectView(R.id.buy_layout)
    LinearLayout buyLayout;
    @InjectView(R.id.buy_text)
    TextView buyText;
    @InjectView(R.id.bind_layout)
    LinearLayout bindLayout;
    @InjectView(R.id.bind_text)
    TextView bindText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // Must follow setContentView; the injector resolves all eight ids in the inflated layout
        // and throws if one is absent.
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
        setTitleMiddle("发布农产品");
        setDefaultBack();
        setTitleRight("");
    }



    @OnClick({R.id.bind_layout, R.id.buy_layout, R.id.position_layout, R.id.publish_layout})
    public void onViewClicked(View view) {
        // Each case starts its screen with a plain startActivity and keeps this screen in the back
        // stack; ids outside the four cases fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.publish_layout:
                startActivity(new Intent(PublishActivity.this, SelectCategoryActivity.class));
                break;
            case R.id.position_layout:
                startActivity(new Intent(PublishActivity.this, SelectLocationActivity.class));
                break;
            case R.id.buy_layout:
                startActivity(new Intent(PublishActivity.this, BuyLableActivity.class));
                break;
            case R.id.bind_layout:
                startActivity(new Intent(PublishActivity.this, BindLableActivity.class));
                break;
        }
    }
}
