/*
 * Shows how many labels were bound, using a count passed in the launching intent, and on a back
 * tap returns RESULT_OK with an empty intent to the caller. onCreate injects the views before
 * getIntentData because that method writes into bindText.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class BindSuccessActivity extends BaseActivity {

    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.bind_text)
    TextView bindText;


    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_lable_success);
        ButterKnife.inject(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces the whole flag set, so this call drops the LAYOUT_STABLE
        // set earlier and leaves light status-bar icons with a fullscreen layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getIntentData();
    }

    private void getIntentData() {
        // A missing "size" extra gives 0, so the text then reports zero labels bound.
        size = getIntent().getIntExtra("size", 0);
        bindText.setText("成功绑定" + size + "个标签！");
    }

    @OnClick({R.id.back_image, R.id.back_button})
    public void onViewClicked() {
        // The result is set and the screen finished only when ClickUtil.isFastClick() returns
        // true; otherwise the tap is ignored.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
