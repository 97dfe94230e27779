/*
 * Shows the tag-binding screen: once the layout is set and views are injected, it adds an animated
 * GIF to a container and configures the title bar with a back action and empty right text.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

import pl.droidsonroids.gif.GifImageView;

public class BindActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.bind_number_text)
    TextView bindNumberText;
    @InjectView(R.id.gif_layout)
    LinearLayout gifLayout;
    @InjectView(R.id.confrim_button)
    Button confrimButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        // Injection looks views up in the layout set just above, and setData then uses the
        // injected gifLayout, so these three steps must stay in this order.
        ButterKnife.inject(this);
        setData();

    }

    private void setData() {
        // The GIF view is built in code at wrap-content size and appended as the container's last
        // child.
        GifImageView imageView = new GifImageView(this);
        imageView.setImageResource(R.drawable.nfc);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);

        gifLayout.addView(imageView);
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
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.confrim_button)
    public void onViewClicked() {

    }
}
