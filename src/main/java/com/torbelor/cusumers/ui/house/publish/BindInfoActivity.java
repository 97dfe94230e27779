/*
 * Label information entry step: its save button moves on to BindConfrimInfoActivity, and both its
 * back button and the left title action close it. ButterKnife.inject binds the views and must
 * follow setContentView so the annotated ids exist in the content view.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class BindInfoActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.unit_edit)
    EditText unitEdit;
    @InjectView(R.id.date_edit)
    EditText dateEdit;
    @InjectView(R.id.time_edit)
    EditText timeEdit;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_info_lable);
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
        // Clicks proceed only when ClickUtil.isFastClick() returns true, and both buttons share
        // this gate.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // Same effect as the left title action.
            case R.id.back_button:
                finish();
                break;
            case R.id.save_button:
                // Starts the next screen on top, and this activity stays on the back stack beneath
                // it.
                startActivity(new Intent(BindInfoActivity.this, BindConfrimInfoActivity.class));
                break;
        }
    }
}
