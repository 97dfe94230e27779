/*
 * Result screen shown after a password update is rejected or its reply cannot be parsed. It only
 * displays the layout and titles, and both the back action and the cancel button close it,
 * returning to the set-password screen below it.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

/**
 * 设置密码失败
 */
public class SettingPasswordFailedActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.cancel_button)
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password_failed);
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
        setTitleMiddle("设置失败");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * Wired by the view injector. Finishing here leaves the set-password screen in place, so the
     * user can try again.
     */
    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
        finish();
    }
}
