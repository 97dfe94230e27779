/*
 * Shows an edit screen with name and description fields and a picture grid, filled here with two
 * sample entries. One button opens a review screen carrying the entry list; the other opens the
 * binding screen. Both buttons go through one click method, which first passes the tap through
 * ClickUtil.isFastClick.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.user.adapter.BindDataAdapter;
import com.torbelor.cusumers.ui.house.user.been.BindDataBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.ArrayList;

public class BindDataActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.introduce_edit)
    EditText detaileEdit;
    @InjectView(R.id.go_review_button)
    Button goReviewButton;
    @InjectView(R.id.confrim_button)
    Button confrimButton;
    BindDataAdapter bindDataAdapter;
    /**
     * Declared as ArrayList because it is put into an Intent, where putExtra takes it through its
     * Serializable overload.
     */
    ArrayList<BindDataBeen>bindDataBeenList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_data);
        // Injection must follow setContentView, and setData uses the injected grid, so the order
        // matters.
        ButterKnife.inject(this);
        setData();
    }

    /**
     * Appends two sample entries with the same address, the first flagged true for isImage and the
     * second false, then hands the list to the grid's adapter.
     */
    private void setData() {
        BindDataBeen bindDataBeen=new BindDataBeen();
        bindDataBeen.imageUrl="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindDataBeen.isImage=true;
        bindDataBeenList.add(bindDataBeen);
        bindDataBeen=new BindDataBeen();
        bindDataBeen.imageUrl="https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindDataBeen.isImage=false;
        bindDataBeenList.add(bindDataBeen);
        bindDataAdapter = new BindDataAdapter(this);
        bindDataAdapter.setData(bindDataBeenList);
        pictrueGridView.setAdapter(bindDataAdapter);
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
        setTitleMiddle("编辑信息");
        setDefaultBack();
        setTitleRight("");
    }

    @OnClick({R.id.go_review_button, R.id.confrim_button})
    public void onViewClicked(View view) {
        // Proceeds only when isFastClick returns true; otherwise the tap is dropped for both
        // buttons.
        if(!ClickUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.go_review_button:
                Intent intent=new Intent(this,BindReviewActivity.class);
                // The list goes in under the key bindDataBeenList; the receiving screen has to
                // read it with that exact key.
                intent.putExtra("bindDataBeenList",bindDataBeenList);
                startActivity(intent);
                break;
            case R.id.confrim_button:
                // The confirm button opens the binding screen and sends no extras.
                startActivity(new Intent(this,BindActivity.class));
                break;
        }
    }


}
