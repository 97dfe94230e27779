/*
 * Screen for changing the password: it inflates the layout, then lets ButterKnife fill the three
 * input fields and the save button and attach the button's click handler. The title bar shows a
 * middle title and a back control, and a left tap closes the screen.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

/**
 * 修改用户密码的页面
 */
public class EditPasswordActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.old_pass_edit)
    EditText oldPassEdit;
    @InjectView(R.id.new_pass_edit)
    EditText newPassEdit;
    @InjectView(R.id.confrim_pass_edit)
    EditText confrimPassEdit;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_password);
        // Must come after setContentView, because the injector looks the views up in the content
        // just set.
        ButterKnife.inject(this);
    }

    @Override
    public void onClickLeft() {
        // Left title-bar tap closes this screen and returns to the previous one.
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
    public void onViewClicked() { }
}
