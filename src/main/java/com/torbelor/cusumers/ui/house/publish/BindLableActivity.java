/*
 * First step of the label-binding flow: it shows a picture grid backed by BindPictureAdapter, and
 * its next button opens BindInfoActivity. onCreate sets the layout, binds views with ButterKnife,
 * then calls setData. setData must come after binding because it sets the adapter on the injected
 * grid.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.publish.adapter.BindPictureAdapter;
import com.torbelor.cusumers.ui.house.publish.been.BindPictureBeen;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class BindLableActivity extends BaseLoginTitleActivity {
    @InjectView(R.id.name_edit)
    EditText nameEdit;
    @InjectView(R.id.pictrue_grid_view)
    NoScrollGridView pictrueGridView;
    @InjectView(R.id.nex_button)
    Button nexButton;

    BindPictureAdapter bindPictureAdapter;

    /**
     * Created with the activity and only appended to; setData runs once per onCreate, so the list
     * holds exactly the two sample entries.
     */
    List<BindPictureBeen> bindPictureBeenList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_lable);
        ButterKnife.inject(this);

        setData();
    }

    /**
     * Builds two sample entries with the same fixed image URL, the first with isImage true and the
     * second false. It then hands the list to a new adapter and attaches that adapter to the grid.
     */
    private void setData() {
        BindPictureBeen bindPictureBeen = new BindPictureBeen();
        bindPictureBeen.imageUrl = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindPictureBeen.isImage = true;
        bindPictureBeenList.add(bindPictureBeen);

        BindPictureBeen bindPictureBeen1 = new BindPictureBeen();
        bindPictureBeen1.imageUrl = "https://img.alicdn.com/imgextra/i3/606760095/O1CN01qJaMSC1CZYEbJBh74_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindPictureBeen1.isImage = false;
        bindPictureBeenList.add(bindPictureBeen1);

        bindPictureAdapter = new BindPictureAdapter(BindLableActivity.this);
        bindPictureAdapter.setData(bindPictureBeenList);
        pictrueGridView.setAdapter(bindPictureAdapter);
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
        setTitleMiddle("绑定标签");

        setDefaultBack();

        setTitleRight("");
    }

    @OnClick(R.id.nex_button)
    public void onViewClicked() {
        // The next screen opens only when ClickUtil.isFastClick() returns true.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        startActivity(new Intent(BindLableActivity.this, BindInfoActivity.class));
    }
}
