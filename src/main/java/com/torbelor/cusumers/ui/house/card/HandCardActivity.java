/*
 * Presents the hand-held card screen with two images and a next button. Clicks on head_image and
 * next_button reach onViewClicked only when ClickUtil.isFastClick() returns true. From there, the
 * next button opens HouseInfoActivity.
 */
package com.torbelor.cusumers.ui.house.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class HandCardActivity extends BaseActivity {

    @InjectView(R.id.head_image)
    ImageView headImage;
    @InjectView(R.id.national_image)
    ImageView nationalImage;
    @InjectView(R.id.next_button)
    Button nextButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_hand_card);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.head_image, R.id.next_button})
    public void onViewClicked(View view) {
        // The click is handled only when isFastClick() returns true; a false result drops it
        // before the id is checked.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.head_image:
                break;
            // A new HouseInfoActivity is started on top, and this activity stays in the back
            // stack.
            case R.id.next_button:
                startActivity(new Intent(this, HouseInfoActivity.class));
                break;
        }
    }
}
