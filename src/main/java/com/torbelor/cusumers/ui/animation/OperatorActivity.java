/*
 * Shows an animated GIF for three seconds, then routes by company type. When BaseCompanyData's
 * isShop is "N", it opens SelectIndustryActivity and finishes itself; otherwise it opens
 * HomePosFragmentActivity and calls clearOprator. onCreate prepares an edge-to-edge window,
 * injects gifLayout, and only then calls setData, which adds the GIF and starts the timer that
 * onDestroy cancels.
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
import com.torbelor.cusumers.account.BaseCompanyData;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.pos.home.HomePosFragmentActivity;
import com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity;

import pl.droidsonroids.gif.GifImageView;

public class OperatorActivity extends BaseActivity {

    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator);
        // The translucent flags are cleared so that the transparent colour set by
        // setStatusBarColor below takes effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Status-bar colouring applies only while the window draws its own system-bar backgrounds.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the earlier visibility flags rather than adding to them, so the
        // window ends with a light status bar (dark icons) and a fullscreen layout.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This must follow setContentView, because gif_layout is looked up in the inflated
        // content. It must precede setData, which adds a view to gifLayout.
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
        gifImageView.setImageResource(R.drawable.oprator);
        LinearLayout.LayoutParams gifParmars = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gifImageView.setLayoutParams(gifParmars);
        gifLayout.addView(gifImageView);
        // With 3000 ms in total and ticks every 1000 ms, onFinish runs once, about three seconds
        // after start().
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Only the exact string "N" takes this branch; any other value, such as "Y" or
                // "n", leads to the POS home.
                if(BaseCompanyData.getInstance(OperatorActivity.this).isShop.equals("N")){
                    startActivity(new Intent(OperatorActivity.this, SelectIndustryActivity.class));
                    finish();
                }else {
                    Intent intent = new Intent(OperatorActivity.this, HomePosFragmentActivity.class);
                    startActivity(intent);
                    clearOprator();
                }
            }
        }.start();
    }
}
