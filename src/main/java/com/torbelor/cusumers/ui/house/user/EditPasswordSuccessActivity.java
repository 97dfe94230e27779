/*
 * Result screen shown after a successful password change: it inflates its layout, sets the title
 * bar text and back control, and closes itself when the left title-bar button is tapped.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

/**
 * 修改密码成功的页面
 */
public class EditPasswordSuccessActivity extends BaseLoginTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password_success);
        ButterKnife.inject(this);
    }

    @Override
    public void onClickLeft() {
        // Closes the screen, so the user returns to whatever started it.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("修改密码");
        setDefaultBack();
        setTitleRight("");
    }
}
