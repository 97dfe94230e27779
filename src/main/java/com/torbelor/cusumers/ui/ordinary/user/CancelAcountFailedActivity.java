/*
 * Shows a fixed layout for a failed account cancellation, with a title bar whose left button
 * closes the screen and whose right title is left blank.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;

public class CancelAcountFailedActivity extends BaseLoginTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_acount_failed);
        ButterKnife.inject(this);
    }
    
    
    /**
     * Finishes without setting a result, so the caller sees RESULT_CANCELED.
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
        setTitleMiddle("注销结果");
        setDefaultBack();
        setTitleRight("");
    }
}
