/*
 * Displays a result screen inflated from activity_cancel_acount_success, under a title bar whose
 * left action finishes the activity and whose right action is left to BaseLoginTitleActivity.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class CancelAcountSuccessActivity extends BaseLoginTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_acount_success);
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
        // The middle title text is the same as in CancelAcountFailedActivity, so the two screens
        // differ only in their layouts.
        setTitleMiddle("注销结果");
        setDefaultBack();
        setTitleRight("");
    }
}
