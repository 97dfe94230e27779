/*
 * Presents the card screen with two image views and a next button. All three are bound, and their
 * clicks are routed by ButterKnife into onViewClicked. Only the next button leads anywhere: it
 * opens HandCardActivity.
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

public class CardActivity extends BaseActivity {

    @InjectView(R.id.head_image)
    ImageView headImage;
    @InjectView(R.id.national_image)
    ImageView nationalImage;
    @InjectView(R.id.next_button)
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, which looks the three views up inside it.
        setContentView(R.layout.activity_house_card);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.head_image, R.id.national_image, R.id.next_button})
    public void onViewClicked(View view) {
        // head_image and national_image clicks are accepted but fall through with no action. Each
        // accepted next_button tap starts a new HandCardActivity.
        switch (view.getId()) {
            case R.id.head_image:
                break;
            case R.id.national_image:
                break;
            case R.id.next_button:
                startActivity(new Intent(this,HandCardActivity.class));
                break;
        }
    }
}
