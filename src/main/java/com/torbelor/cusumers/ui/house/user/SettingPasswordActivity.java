/*
 * Shows the set-password form with phone and code fields and moves to
 * SettingPasswordSuccessActivity when save is tapped. Views are injected right after
 * setContentView, and the save tap reaches onViewClicked through the injector's listener.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class SettingPasswordActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.code_edit)
    EditText codeEdit;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stting_password);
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
        setTitleMiddle("设置密码");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.save_button)
    public void onViewClicked(View view) {
        // The success screen opens only when ClickUtil.isFastClick() returns true; when it returns
        // false the tap is ignored.
        if (ClickUtil.isFastClick()){
            startActivity(new Intent(this, SettingPasswordSuccessActivity.class));
        }
    }
}
