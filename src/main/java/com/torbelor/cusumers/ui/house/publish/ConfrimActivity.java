/*
 * Screen whose only interaction is a back image that closes it; it extends BaseActivity rather
 * than the title base used by its sibling screens.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class ConfrimActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confrim);
        ButterKnife.inject(this);
    }


    @OnClick(R.id.back_image)
    public void onViewClicked() {
        // The screen closes only when ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        finish();
    }
}
