/*
 * Shows a single guide image for a three-second countdown, then opens HomeFragmentActivity and
 * finishes. setData loads the URL stored under "oldGuide" in the "guide" preferences with Glide,
 * or a bundled image when none is stored. The countdown timer is started in onCreate before the
 * image loads. Every exit path (skip click, timer end, destruction) cancels it.
 */
package com.torbelor.cusumers.ui.ordinary.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;

/**
 * 老版本启动页
 */
public class GuideOldActivity extends BaseActivity {

    @InjectView(R.id.go_home_button)
    Button goHomeButton;
    @InjectView(R.id.guide_image)
    ImageView guideImage;
    CountDownTimer countDownTimer;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_old_activity);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.inject(this);
        // goHome runs after injection because its ticks write to goHomeButton.
        goHome();
        setData();
    }

    private void setData() {
        String url = getSharedPreferences("guide", Context.MODE_PRIVATE).getString("oldGuide", "");
        if (StringFormatUtil.isStringEmpty(url)) {
            guideImage.setImageResource(R.mipmap.bg_4);
        } else {
            // Skips the Glide load once the activity has been destroyed.
            if (!isDestroyed()) {
                Glide.with(this).load(url).into(guideImage);
            }
        }
    }

    private void goHome() {
        // Counts down 3000 ms, ticking every 1000 ms; each tick writes the whole seconds left onto
        // the skip button, e.g. 1999 ms left shows 跳过1.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long downSecond = millisUntilFinished / 1000;
                goHomeButton.setText("跳过" + downSecond);
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                startActivity(new Intent(GuideOldActivity.this, HomeFragmentActivity.class));
                finish();
            }
        }.start();
    }

    @OnClick(R.id.go_home_button)
    public void onViewClicked() {
        // Cancelling first stops onFinish from launching the home screen a second time.
        countDownTimer.cancel();
        startActivity(new Intent(this, HomeFragmentActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick or finish from touching views or starting an activity after
        // destruction.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
