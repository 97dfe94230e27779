/*
 * Shows the first step of registering a product. onCreate inflates the layout, injects the views
 * and fills a grid with two hard-coded variety entries through VarietiesAdapter. The back button
 * and the title's left action both close the screen, while the next button opens
 * SelectCycleActivity. Button clicks pass a ClickUtil check before they act.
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
import com.torbelor.cusumers.ui.house.publish.adapter.VarietiesAdapter;
import com.torbelor.cusumers.ui.house.publish.been.VarietiesBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectVarietiesActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.varieties_grid_view)
    GridView varietiesGridView;
    @InjectView(R.id.back_button)
    Button backButton;
    @InjectView(R.id.next_button)
    Button nextButton;

    VarietiesAdapter varietiesAdapter;
    /**
     * The adapter keeps this same list by reference, so later edits here appear once the adapter
     * is notified.
     */
    List<VarietiesBeen> varietiesBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_varieties);
        // Must follow setContentView so the bound ids exist, and must precede setData, which uses
        // varietiesGridView.
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        VarietiesBeen varietiesBeen = new VarietiesBeen();
        varietiesBeen.name = "蔬菜";
        varietiesBeen.isSelect = false;
        varietiesBeenList.add(varietiesBeen);
        varietiesBeen = new VarietiesBeen();
        varietiesBeen.name = "瓜果";
        // Only the second entry starts selected, so the adapter draws it with the blue outline and
        // the first one grey.
        varietiesBeen.isSelect = true;
        varietiesBeenList.add(varietiesBeen);


        varietiesAdapter = new VarietiesAdapter(this);
        // The data is set before the adapter is attached, so the first draw needs no
        // notifyDataSetChanged call.
        varietiesAdapter.setData(varietiesBeenList);
        varietiesGridView.setAdapter(varietiesAdapter);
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
        // The click goes on only when ClickUtil.isFastClick() returns true; otherwise it is
        // ignored.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.next_button:
                Intent intent = new Intent(this, SelectCycleActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Also bound to next_button; its listener calls this before onViewClicked(View).
     */
    @OnClick(R.id.next_button)
    public void onViewClicked() {
    }
}
