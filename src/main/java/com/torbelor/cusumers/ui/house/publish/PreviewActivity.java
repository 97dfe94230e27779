/*
 * Preview screen with five text views and back and next buttons. After the layout is set,
 * ButterKnife fills the fields and wires both buttons to onViewClicked. That method ignores the
 * click when ClickUtil.isFastClick returns false and otherwise finishes or starts ConfrimActivity.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class PreviewActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.predict_text)
    TextView predictText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.varieties_text)
    TextView varietiesText;
    @InjectView(R.id.number_text)
    TextView numberText;
    @InjectView(R.id.unit_text)
    TextView unitText;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Runs after setContentView because the injector resolves ids against the inflated layout;
        // calling it earlier makes the required-view lookup throw.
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
        setTitleMiddle("登记农产品");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.next_button:
                // Starts ConfrimActivity on top of this screen without finishing it, so going back
                // from there returns here.
                startActivity(new Intent(PreviewActivity.this, ConfrimActivity.class));
                break;
        }
    }
}
