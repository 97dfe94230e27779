/*
 * Shows the outcome of a successful password change; the edit screen opens it when the server
 * returns the OK result. The back control simply finishes, while the cancel button hands off to
 * clearSafe from the base class.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class EditPasswordSuccessActivity extends BaseLoginTitleActivity {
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
        setTitleMiddle("修改密码");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
        // Unlike the back control, this does not call finish itself.
        clearSafe();
    }
}
