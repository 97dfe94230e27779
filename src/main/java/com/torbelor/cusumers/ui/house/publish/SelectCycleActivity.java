/*
 * Shows a grid of cycle choices and moves to PredictActivity from the next button. onCreate binds
 * the views before setData builds two fixed CycleBeen entries, the second flagged isSelect, and
 * gives them to CycleAdapter. Clicks from both buttons arrive at one handler, which first checks
 * ClickUtil.isFastClick and then branches on the view id.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.publish.adapter.CycleAdapter;
import com.torbelor.cusumers.ui.house.publish.been.CycleBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择周期
 */
public class SelectCycleActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.cycle_grid_view)
    GridView cycleGridView;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;

    List<CycleBeen> cycleBeenList = new ArrayList<>();
    CycleAdapter cycleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cycle);
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        CycleBeen cycleBeen = new CycleBeen();
        cycleBeen.name = "蔬菜";
        cycleBeen.isSelect = false;
        cycleBeenList.add(cycleBeen);

        CycleBeen cycleBeen2 = new CycleBeen();
        cycleBeen2.name = "瓜果";
        cycleBeen2.isSelect = true;
        cycleBeenList.add(cycleBeen2);

        cycleAdapter = new CycleAdapter(this);
        cycleAdapter.setData(cycleBeenList);
        cycleGridView.setAdapter(cycleAdapter);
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

    @OnClick({R.id.back_button, R.id.next_button})
    public void onViewClicked(View view) {
        // A false result from ClickUtil.isFastClick drops the click, on top of ButterKnife's own
        // debouncing.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        // Ids other than the two bound buttons fall through the switch with no action.
        switch (view.getId()) {

            case R.id.back_button:
                finish();
                break;
            case R.id.next_button:
//                先不选
                Intent it = new Intent(this, PredictActivity.class);
                // Opens PredictActivity without passing the chosen cycle; this screen stays
                // underneath.
                startActivity(it);
                break;
        }
    }
}
