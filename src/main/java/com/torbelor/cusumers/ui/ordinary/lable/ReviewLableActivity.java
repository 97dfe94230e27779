/*
 * Shows a read-only review of label modules handed over in the launching Intent. Image and video
 * entries go into a swipeable pager with a "current/total" counter, and every other module becomes
 * a key/value row in a list. onCreate styles the window, reads the Intent extra, injects the views
 * and only then calls setData, which needs both the list and the views. setData splits the
 * incoming list into two lists that the two adapters display. A pager listener keeps the counter
 * button in step with the page shown.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.LableBannerAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.adapter.ReViewAdapter;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableModelBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;
import com.torbelor.cusumers.ui.ordinary.lable.been.ReCustomeBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;
import com.torbelor.cusumers.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ReviewLableActivity extends BaseActivity {


    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.re_list_view)
    NoScrollListView reListView;

    /**
     * Filled from the Intent extra in getIntentData; setData calls size() on it with no null
     * check, so the extra must be present.
     */
    ArrayList<LableModelBeen> lableModelBeenList;
    List<MouIdBeen> mouIdBeenList = new ArrayList<>();
    /**
     * Media entries for the banner pager; its size is the counter's total.
     */
    ArrayList<ReCustomeBeen> reCustomeBeenList = new ArrayList<>();
    ReViewAdapter reViewAdapter;
    LableBannerAdapter lableBannerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_lable);
        // Drops translucent bars so the window can draw under a transparent status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        // Activity 全屏显示，但状态栏不会被覆盖掉
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // This call replaces the whole flag set given above, leaving LAYOUT_FULLSCREEN together
        // with dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // 状态栏使用深色图标
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
        getIntentData();
        // Views are injected before setData because setData attaches adapters to viewPager and
        // reListView.
        ButterKnife.inject(this);
        setData();

    }

    private void getIntentData() {
        lableModelBeenList = getIntent().getParcelableArrayListExtra("lableModelBeenList");
    }

    /**
     * Modules of type "02" hold media. Their bindDataBeenList loses its last entry, and each
     * remaining entry is copied into a ReCustomeBeen for the pager. Any other type becomes a
     * MouIdBeen key/value row. For example, a "02" module with three bound items yields two pager
     * pages and a counter reading "1/2".
     */
    private void setData() {
        if (lableModelBeenList.size() > 0) {
            for (int i = 0; i < lableModelBeenList.size(); i++) {
                LableModelBeen lableModelBeen = lableModelBeenList.get(i);
                if (lableModelBeen.labelModelType.equals("02")) {
                    // This edits the module's own list before copying. An empty list here makes
                    // remove(-1) throw.
                    lableModelBeen.bindDataBeenList.remove(lableModelBeen.bindDataBeenList.size() - 1);
                    for (int k = 0; k < lableModelBeen.bindDataBeenList.size(); k++) {
                        BindDataBeen bindDataBeen = lableModelBeen.bindDataBeenList.get(k);
                        ReCustomeBeen reCustomeBeen = new ReCustomeBeen();
                        reCustomeBeen.imageUrl = bindDataBeen.imageUrl;
                        reCustomeBeen.isImage = bindDataBeen.isImage;
                        reCustomeBeen.isUpload = bindDataBeen.isUpload;
                        reCustomeBeenList.add(reCustomeBeen);
                    }
                } else {
                    MouIdBeen moudleBean = new MouIdBeen();
                    moudleBean.key = lableModelBeen.labelModelName;
                    moudleBean.value = lableModelBeen.value;
                    moudleBean.moudelId = lableModelBeen.labelModelId;
                    moudleBean.size = lableModelBeen.labelModelSize;
                    moudleBean.type = lableModelBeen.labelModelType;
                    mouIdBeenList.add(moudleBean);
                }
            }

        }
            lableBannerAdapter = new LableBannerAdapter(this);
            lableBannerAdapter.setData(reCustomeBeenList);
            viewPager.setAdapter(lableBannerAdapter);
            // The counter starts on page one. It reads "1/0" when no media entries were collected.
            numberButton.setText("1" + "/" + reCustomeBeenList.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    setPointStatus(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        reViewAdapter = new ReViewAdapter(ReviewLableActivity.this);
        reViewAdapter.setData(mouIdBeenList);
        reListView.setAdapter(reViewAdapter);
    }

    /**
     * Turns the pager position into a 1-based counter: with 4 media entries, position 2 shows
     * "3/4". The modulo keeps the index inside the list, so the loop matches exactly one index and
     * sets the text once.
     */
    private void setPointStatus(int selectPosition) {
        int Positon = selectPosition % reCustomeBeenList.size();
        for (int i = 0; i < reCustomeBeenList.size(); i++) {
            if (Positon == i) {
                numberButton.setText(Positon + 1 + "/" + reCustomeBeenList.size());
            }
        }
    }

    /**
     * Tapping the back image closes the activity.
     */
    @OnClick(R.id.back_image)
    public void onViewClicked() {
        finish();
    }
}
