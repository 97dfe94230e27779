/*
 * Location entry screen that binds the location text, the province, area, town, village and
 * measure edit fields, and a next button. The title bar's left action finishes the screen. Clicks
 * on the location view and the next button reach onViewClicked, which checks ClickUtil.isFastClick
 * before switching on the id.
 */
package com.torbelor.cusumers.ui.house.publish;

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

/**
 * 选择位置
 */
public class SelectLocationActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.position_layout)
    TextView positionLayout;
    @InjectView(R.id.province_edit)
    EditText provinceEdit;
    @InjectView(R.id.area_edit)
    EditText areaEdit;
    @InjectView(R.id.town_edit)
    EditText townEdit;
    @InjectView(R.id.village_edit)
    EditText villageEdit;
    @InjectView(R.id.nex_button)
    Button nexButton;
    @InjectView(R.id.measure_edit)
    EditText measureEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Binding is the last step; onCreate fills no fields, so the edit fields open as the
        // layout defines them.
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
        setTitleMiddle("位置");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.position_layout, R.id.nex_button})
    public void onViewClicked(View view) {
        // A false result from ClickUtil.isFastClick drops the click before the id is examined.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.position_layout:
                break;
            case R.id.nex_button:
                break;
        }
    }
}
