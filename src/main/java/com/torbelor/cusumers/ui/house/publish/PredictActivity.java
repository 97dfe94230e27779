/*
 * Screen with an edit field and a unit chosen from a popup. ButterKnife fills the fields once the
 * layout is set, and all three clickable views end in onViewClicked. That method first consults
 * ClickUtil.isFastClick, then finishes on back, opens PreviewActivity on next, or calls show on
 * the unit popup with the tapped layout.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.publish.been.UnitBeen;
import com.torbelor.cusumers.ui.house.publish.popwindow.SelectUnitPop;
import com.torbelor.cusumers.utils.ClickUtil;

public class PredictActivity extends BaseLoginTitleActivity implements SelectUnitPop.OnResultUnit {


    @InjectView(R.id.predict_edit)
    EditText predictEdit;
    @InjectView(R.id.unit_text)
    TextView unitText;
    @InjectView(R.id.unit_layout)
    RelativeLayout unitLayout;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;
    /**
     * Created on the first unit_layout click and reused after that, so the popup is built at most
     * once per activity instance.
     */
    SelectUnitPop selectUnitPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predict);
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
        setTitleMiddle("登记农产品");
        setDefaultBack();
        setTitleRight("");


    }

    @Override
    public void onResult(UnitBeen unitBeen) {

    }

    @OnClick({R.id.unit_layout, R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        // Returns without acting whenever ClickUtil.isFastClick returns false, on top of the
        // debouncing listener the injector installs.
        if (!ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.next_button:
                startActivity(new Intent(PredictActivity.this, PreviewActivity.class));
                break;
            case R.id.unit_layout:
                // Later clicks skip construction and only call show on the stored popup.
                if (selectUnitPop == null)
                    selectUnitPop = new SelectUnitPop(PredictActivity.this);
                selectUnitPop.show(view);
                break;
        }
    }
}
