/*
 * Shows a fixed set-password-failed screen in the shared title bar; its title reads 设置失败, and its
 * left action closes it.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class SettingPasswordFailedActivity extends BaseLoginTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password_failed);
        ButterKnife.inject(this);
    }


    @Override
    public void onClickLeft() {
        // Closing is the only left action; nothing is handed back to the screen that started this
        // one.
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
}
