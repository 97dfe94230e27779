/*
 * Shows a bind-result screen under a title bar that is configured through BaseLoginTitleActivity's
 * hooks. Its left action closes the screen, its right action defers to the base class, and the
 * cancel button is bound to onViewClicked.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class BindSuccessActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.number_text)
    TextView numberText;
    @InjectView(R.id.cancel_button)
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_success);
        // This runs after setContentView so that the finder can locate number_text and
        // cancel_button in the inflated layout.
        ButterKnife.inject(this);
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
        // Sets the middle title text, the base class's default back control and an empty right
        // title.
        setTitleMiddle("绑定标签");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
    }
}
