/*
 * Shows the ordinary GIF for three seconds, then opens HomeFragmentActivity and calls
 * clearOrdinary. onCreate sets up an edge-to-edge window with a transparent status bar, injects
 * gifLayout, and then calls setData. setData adds a wrap-content GifImageView to that layout and
 * starts the timer. The timer is held in a field so onDestroy can cancel it if the activity is
 * destroyed early.
 */
package com.torbelor.cusumers.ui.animation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;

import pl.droidsonroids.gif.GifImageView;

public class OrdinaryActivity extends BaseActivity {

    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This replaces the flags set above rather than adding to them, so the final state is a
        // light status bar plus a fullscreen layout.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This must run after setContentView and before setData, since setData adds a view to
        // gifLayout.
        ButterKnife.inject(this);
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void setData() {
        GifImageView gifImageView = new GifImageView(this);
        gifImageView.setImageResource(R.drawable.ordinary);
        LinearLayout.LayoutParams gifParmars = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gifImageView.setLayoutParams(gifParmars);
        gifLayout.addView(gifImageView);
        // Ticks arrive every 1000 ms but do nothing; the only action happens in onFinish, about
        // 3000 ms after start().
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                startActivity(new Intent(OrdinaryActivity.this, HomeFragmentActivity.class));
                clearOrdinary();
            }
        }.start();
    }
}
