/*
 * Shows a read-only review of label data passed in the intent. getIntentData runs before the views
 * are bound because it only builds the two data lists. setData then feeds the banner images to a
 * ViewPager and the remaining models to a ListView. Page changes update a "position/total" text on
 * the counter button.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindBannerAdapter;
import com.torbelor.cusumers.ui.ordinary.user.adapter.BindReViewAdapter;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives label models from the intent. It splits them into banner images for a pager with an
 * "n/total" counter and key/value rows for a list.
 */
public class BindReviewActivity extends BaseActivity {
    
    /**
     * Banner images gathered from every model of type "02".
     */
    ArrayList<BindDataBeen> bindDataBeenList = new ArrayList<>();
    /**
     * Key/value rows built from all other models.
     */
    List<MouIdBeen> mouIdBeenList = new ArrayList<>();
    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.re_list_view)
    ListView reListView;
    BindBannerAdapter bindBannerAdapter;
    ArrayList<LableModelBeen> lableModelBeenList;
    BindReViewAdapter bindReViewAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_review);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getIntentData();
        ButterKnife.inject(this);
        setData();
    }
    
    /**
     * The "lableModelBeenList" extra must be present. For each type "02" model, its images are
     * appended and the last element of the combined list is removed, so a model with 3 images adds
     * 2. If the combined list is empty at that point, remove(-1) throws.
     */
    private void getIntentData() {
        
        lableModelBeenList = getIntent().getParcelableArrayListExtra("lableModelBeenList");
        for (int i = 0; i < lableModelBeenList.size(); i++) {
            LableModelBeen modelBeen = lableModelBeenList.get(i);
            if (modelBeen.labelModelType.equals("02")) {
                //轮播图
                bindDataBeenList.addAll(modelBeen.bindDataBeenList);
                bindDataBeenList.remove(bindDataBeenList.size() - 1);
            } else {
                MouIdBeen mouIdBeen = new MouIdBeen();
                mouIdBeen.key = modelBeen.labelModelName;
                mouIdBeen.value = modelBeen.value;
                mouIdBeenList.add(mouIdBeen);
            }
        }
        
    }
    
    private void setData() {
        
        bindBannerAdapter = new BindBannerAdapter(this);
        bindBannerAdapter.setData(bindDataBeenList);
        viewPager.setAdapter(bindBannerAdapter);
        // The counter starts at the first page. With four images it reads "1/4".
        numberButton.setText("1/" + bindDataBeenList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageSelected(int position) {
                setPointStatus(position);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        
        bindReViewAdapter = new BindReViewAdapter(this);
        bindReViewAdapter.setData(mouIdBeenList);
        reListView.setAdapter(bindReViewAdapter);
        
        
    }
    
    /**
     * Takes the position modulo the image count and shows it one-based. With 4 images, p = 5 maps
     * to index 1 and shows "2/4". The loop sets the text only on the matching index, which happens
     * once for any position in range.
     */
    private void setPointStatus(int p) {
        int position = p % bindDataBeenList.size();
        for (int i = 0; i < bindDataBeenList.size(); i++) {
            if (position == i) {
                numberButton.setText((position + 1) + "/" + bindDataBeenList.size());
            }
        }
    }
    
    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }
}
