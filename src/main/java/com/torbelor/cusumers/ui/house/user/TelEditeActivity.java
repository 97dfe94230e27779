/*
 * Shows the change-phone-number screen with a phone field, a get-code action, a code field and a
 * save button. After setContentView and injection, taps on get-code and save arrive in
 * onViewClicked. That method gates them through ClickUtil and then branches on the view id.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class TelEditeActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.get_code_text)
    TextView getCodeText;
    @InjectView(R.id.code_edit)
    EditText codeEdit;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_edit);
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
        setTitleMiddle("更换手机号码");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.get_code_text, R.id.save_button})
    public void onViewClicked(View view) {
        // Returns early whenever ClickUtil.isFastClick() is false, so neither branch runs for that
        // tap. This is the inverted form of the check in SettingPasswordActivity and has the same
        // effect.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.get_code_text:
                break;
            case R.id.save_button:
                break;
        }
    }
}
