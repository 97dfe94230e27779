/*
 * Shows the label introduction screen: after the layout is set and views are bound, the picture
 * grid gets an adapter over the activity's picture list, and the pay button opens the label
 * selection screen. The title bar has a middle title, the default back control and an empty right
 * title.
 */
package com.torbelor.cusumers.ui.pos.lable;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.pos.lable.adapter.LablePictureAdapter;
import com.torbelor.cusumers.ui.pos.lable.been.LablePictureBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签介绍
 **/
public class LableActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.go_pay_button)
    Button goPayButton;

    /**
     * Backs the grid adapter; the grid shows whatever this list holds when setData runs.
     */
    List<LablePictureBeen> lablePictureBeenList = new ArrayList<>();

    LablePictureAdapter lablePictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_lable);
        // Binding must follow setContentView, and setData must follow binding because it uses
        // pictrueGridView.
        ButterKnife.inject(this);
        setData();
    }


    private void setData() {
        lablePictureAdapter = new LablePictureAdapter(LableActivity.this);
        lablePictureAdapter.setData(lablePictureBeenList);

        pictrueGridView.setAdapter(lablePictureAdapter);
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
        setTitleMiddle("标签介绍");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick(R.id.go_pay_button)
    public void onViewClicked() {
        // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is dropped.
        if (!ClickUtil.isFastClick()) return;
        Intent intent = new Intent(LableActivity.this, SelectLableActilvity.class);
        startActivity(intent);
    }
}
