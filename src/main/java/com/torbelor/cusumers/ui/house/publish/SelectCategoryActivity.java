/*
 * Shows a grid of produce categories and opens SelectVarietiesActivity from the next button.
 * onCreate binds the views, then setData builds two fixed categories, the second flagged isSelect,
 * and hands them to CategoryAdapter for the grid. initTitle sets the title bar, and its left
 * action closes the screen.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.house.publish.adapter.CategoryAdapter;
import com.torbelor.cusumers.ui.house.publish.been.CategoryBeen;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryActivity extends BaseLoginTitleActivity {

    @InjectView(R.id.category_grid_view)
    GridView categoryGridView;
    @InjectView(R.id.next_button)
    Button nextButton;

    List<CategoryBeen> categoryBeenList = new ArrayList<>();
    CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        CategoryBeen cycleBeen = new CategoryBeen();
        cycleBeen.name = "蔬菜";
        cycleBeen.isSelect = false;
        categoryBeenList.add(cycleBeen);

        CategoryBeen cycleBeen2 = new CategoryBeen();
        cycleBeen2.name = "瓜果";
        // Only the second entry starts with isSelect true.
        cycleBeen2.isSelect = true;
        categoryBeenList.add(cycleBeen2);

        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setData(categoryBeenList);
        categoryGridView.setAdapter(categoryAdapter);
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

    @OnClick(R.id.next_button)
    public void onViewClicked() {
        // Starts the next screen without passing the chosen category; no finish call is made, so
        // this screen stays underneath.
        Intent it = new Intent(this, SelectVarietiesActivity.class);
        startActivity(it);
    }
}
