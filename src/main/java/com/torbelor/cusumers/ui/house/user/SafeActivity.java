/*
 * Shows the account-security screen with a title bar reading 账号安全 and a default back control. It
 * binds three rows and starts a password-setting or phone-editing screen when the matching row is
 * tapped.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class SafeActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @InjectView(R.id.account_layout)
    RelativeLayout accountLayout;
    @InjectView(R.id.tel_layout)
    RelativeLayout telLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        // Injection follows setContentView because the rows are looked up in the layout that call
        // installs.
        ButterKnife.inject(this);
    }

    /**
     * The left title control simply closes this screen.
     */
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
        setTitleMiddle("账号安全");
        setDefaultBack();
        // The right title is set to an empty string, and onClickRight only defers to the base
        // class.
        setTitleRight("");
    }

    /**
     * The password and phone rows each launch a new screen. The account row is wired here but has
     * no case, so tapping it does nothing.
     */
    @OnClick({R.id.password_layout, R.id.account_layout, R.id.tel_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_layout:
                startActivity(new Intent(SafeActivity.this,SettingPasswordActivity.class));
                break;
            case R.id.tel_layout:
                startActivity(new Intent(SafeActivity.this,TelEditeActivity.class));
                break;
        }
    }
}
