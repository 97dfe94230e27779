/*
 * Screen with a cancel image and an upload button that extends BaseActivity rather than the title
 * base class. ButterKnife wires both views to onViewClicked, which returns at once when
 * ClickUtil.isFastClick returns false. Otherwise it closes the screen on cancel and opens
 * CardActivity on upload.
 */
package com.torbelor.cusumers.ui.house.publish;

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
import com.torbelor.cusumers.ui.house.card.CardActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class PublishCardActivity extends BaseActivity {


    @InjectView(R.id.cancel_image)
    ImageView cancelImage;
    @InjectView(R.id.upload_button)
    Button uploadButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_card);
        // Follows setContentView so the injector can find both ids in the inflated layout.
        ButterKnife.inject(this);
    }



    @OnClick({R.id.cancel_image, R.id.upload_button})
    public void onViewClicked(View view) {
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.cancel_image:
                finish();
                break;
            case R.id.upload_button:
                startActivity(new Intent(PublishCardActivity.this, CardActivity.class));
                break;
        }
    }
}
