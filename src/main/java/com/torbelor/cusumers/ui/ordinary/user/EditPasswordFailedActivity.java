/*
 * Shows the outcome of a rejected password change; the edit screen opens it when the server
 * returns a non-OK result. The back control and the cancel button both close it, which returns to
 * the edit screen because that screen stayed open.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class EditPasswordFailedActivity extends BaseLoginTitleActivity {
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
        setTitleMiddle("修改密码");
        setDefaultBack();
        setTitleRight("");
    }


    @OnClick(R.id.cancel_button)
    public void onViewClicked() {
        // finish runs only when ClickUtil.isFastClick returns true; a false result leaves the tap
        // without effect.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        finish();
    }
}
