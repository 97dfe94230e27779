/*
 * Shows the system settings screen under the shared title bar and reacts to taps on its rows,
 * buttons and switches. onCreate sets the layout and then injects views through
 * SettingActivity$$ViewInjector, whose listeners call onViewClicked with the tapped view; that
 * method picks its action by view id. initTitle, onClickLeft and onClickRight override hooks of
 * BaseLoginTitleActivity, and the left one closes the screen.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.view.SwitchButton;

public class SettingActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.back_login_button)
    Button backLoginButton;
    @InjectView(R.id.account_layout)
    RelativeLayout accountLayout;
    @InjectView(R.id.small_button)
    Button smallButton;
    @InjectView(R.id.middle_button)
    Button middleButton;
    @InjectView(R.id.big_button)
    Button bigButton;
    @InjectView(R.id.small_switch_button)
    SwitchButton smallSwitchButton;
    @InjectView(R.id.auto_switch_button)
    SwitchButton autoSwitchButton;
    @InjectView(R.id.verson_text)
    TextView versonText;
    @InjectView(R.id.verson_layout)
    RelativeLayout versonLayout;
    @InjectView(R.id.cach_text)
    TextView cachText;
    @InjectView(R.id.clear_layout)
    RelativeLayout clearLayout;
    @InjectView(R.id.protect_switch_button)
    SwitchButton protectSwitchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView: injection looks up every bound id in the content view, and
        // each lookup is required.
        ButterKnife.inject(this);
    }


    @Override
    public void onClickLeft() {
        // The left title action closes this activity and returns to whatever started it.
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    @Override
    public void initTitle() {
        setTitleMiddle("系统设置");
        setDefaultBack();
        setTitleRight("");
    }

    /**
     * The id list must match the ids the injector binds; all ten clickable views share this
     * handler, so each needs its own case below.
     */
    @OnClick({R.id.account_layout, R.id.small_button, R.id.middle_button, R.id.big_button, R.id.small_switch_button, R.id.auto_switch_button, R.id.verson_layout, R.id.clear_layout, R.id.protect_switch_button, R.id.back_login_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_layout:
                // Only the account row has an action: it opens SafeActivity on top of this screen.
                startActivity(new Intent(this, SafeActivity.class));
                break;
            case R.id.small_button:
                break;
            case R.id.middle_button:
                break;
            case R.id.big_button:
                break;
            case R.id.small_switch_button:
                break;
            case R.id.auto_switch_button:
                break;
            case R.id.verson_layout:
                break;
            case R.id.clear_layout:
                break;
            case R.id.protect_switch_button:
                break;
            case R.id.back_login_button:
                break;
        }
    }
}
