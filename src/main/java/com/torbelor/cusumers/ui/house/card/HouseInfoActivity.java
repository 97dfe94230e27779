/*
 * Holds the house-information form: name, card number and address labels, a code label, phone and
 * code inputs, and a confirm button. These are bound by ButterKnife after the layout is set. A
 * confirm tap reaches onViewClicked through the injector's debounced listener.
 */
package com.torbelor.cusumers.ui.house.card;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;

public class HouseInfoActivity extends BaseActivity {

    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.card_number_text)
    TextView cardNumberText;
    @InjectView(R.id.address_text)
    TextView addressText;
    @InjectView(R.id.tel_edit)
    EditText telEdit;
    @InjectView(R.id.code_text)
    TextView codeText;
    @InjectView(R.id.code_edit)
    EditText codeEdit;
    @InjectView(R.id.confrim_button)
    Button confrimButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_info);
        ButterKnife.inject(this);
    }


    /**
     * Bound only to confrim_button, so no other view in the form triggers this method.
     */
    @OnClick(R.id.confrim_button)
    public void onViewClicked() {
    }
}
