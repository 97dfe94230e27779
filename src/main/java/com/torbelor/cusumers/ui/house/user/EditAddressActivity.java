/*
 * Shows an address form of three EditTexts, a selectable TextView row and a button. onCreate
 * inflates the form and binds it through ButterKnife, and initTitle fills the title bar with a
 * back control. Clicks on the row and on the button both arrive in onViewClicked.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.utils.ClickUtil;

public class EditAddressActivity extends BaseLoginTitleActivity
{
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.address_layout)
    LinearLayout addressLayout;
    @InjectView(R.id.detaile_address_edit)
    EditText detaileAddressEdit;
    @InjectView(R.id.address_button)
    Button addressButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.inject(this);
    }



    /**
     * The left title button closes the form without reading any field.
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
        setTitleMiddle("新建收货地址");
        setDefaultBack();
        setTitleRight("");

    }

    @OnClick({R.id.address_layout, R.id.address_button})
    public void onViewClicked(View view)
    {
        // The handler continues only when ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId())
        {
            case R.id.address_layout:
                break;
            case R.id.address_button:
                break;
        }
    }
}
