/*
 * Confirmation screen in the label-binding flow, opened by BindInfoActivity's save button; its
 * review button opens ReviewLableActivity. setContentView must run before ButterKnife.inject,
 * because inject looks the annotated views up in the content view and fails if they are not there.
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
import com.torbelor.cusumers.view.NoScrollGridView;

public class BindConfrimInfoActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.date_edit)
    TextView dateEdit;
    @InjectView(R.id.product_time_edit)
    TextView productTimeEdit;
    @InjectView(R.id.time_edit)
    TextView timeEdit;
    @InjectView(R.id.review_button)
    Button reviewButton;
    @InjectView(R.id.next_button)
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_confrim_info);
        ButterKnife.inject(this);
    }


    @Override
    public void onClickLeft() {
        // The left title action closes this screen and returns to the activity beneath it.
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
     * Both annotated ids route here, and the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.review_button, R.id.next_button})
    public void onViewClicked(View view) {
        // A click is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.review_button://查看评价
                startActivity(new Intent(BindConfrimInfoActivity.this, ReviewLableActivity.class));
                break;
            case R.id.next_button:
                break;
        }
    }
}
