/*
 * Pages through a list of BindDataBeen items taken from the launching intent and shows a
 * current/total counter on a button. onCreate reads the list, binds the views, then attaches a
 * BindBannerAdapter and a page listener that updates the counter whenever a page is selected. The
 * list is the state shared by the adapter and the counter.
 */
package com.torbelor.cusumers.ui.house.user;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.house.user.adapter.BindBannerAdapter;
import com.torbelor.cusumers.ui.house.user.been.BindDataBeen;

import java.util.ArrayList;

public class BindReviewActivity extends BaseActivity {
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.content_text)
    TextView contentText;
    BindBannerAdapter bindBannerAdapter;
    ArrayList<BindDataBeen> bindDataBeenList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_review);
        // The extra must be read before setData, which dereferences the list. An intent without
        // bindDataBeenList leaves it null, and setData then throws NullPointerException.
        getIntentData();
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        bindDataBeenList = getIntent().getParcelableArrayListExtra("bindDataBeenList");
    }

    private void setData() {
        bindBannerAdapter = new BindBannerAdapter(BindReviewActivity.this);
        bindBannerAdapter.setData(bindDataBeenList);
        viewPager.setAdapter(bindBannerAdapter);
        // The counter starts at page 1 whatever the list holds.
        numberButton.setText("1/" + bindDataBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setPointStatus(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * The counter is derived from the selected page index: the index modulo the list size gives
     * the item position. For example, with 3 items, index 4 gives position 1 and the text "2/3".
     * The loop sets the text once, at the iteration where i equals that position.
     */
    private void setPointStatus(int index) {
        int current = index % (bindDataBeenList.size());
        for (int i = 0; i < bindDataBeenList.size(); i++) {
            if (current == i) {
                numberButton.setText((current + 1) + "/" + bindDataBeenList.size());
            }
        }
    }

    /**
     * The injector binds this to back_image; it closes the screen.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }
}
