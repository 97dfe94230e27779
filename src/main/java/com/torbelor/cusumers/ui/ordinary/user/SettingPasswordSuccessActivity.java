/*
 * Result screen shown after the server accepts a new password and the cached profile is updated.
 * It displays its layout and titles. The back action simply finishes it, while the cancel button
 * calls the inherited clearSetting.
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
 * 设置密码成功
 */
public class SettingPasswordSuccessActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.cancel_button)
    Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password_success);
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
        setTitleMiddle("设置成功");
        setDefaultBack();
        setTitleRight("");
    }


    /**
     * Unlike the failure screen, which calls finish here, this button delegates to clearSetting
     * from the base class.
     */
    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
        clearSetting();
    }
}
