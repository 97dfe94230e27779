/*
 * Shows a swipeable guide screen. setData picks the pages: three bundled images, or the
 * comma-separated URLs stored under "newGuide" in the "guide" preferences. It hands them to a
 * GuideAdapter on the pager, and initPoint then builds one indicator dot per page. A
 * GuideNavigationPageChangeListener receives the dots, their container and the home button so it
 * can update them as pages change. Views must be bound in onCreate before setData runs, and
 * tapping the home button opens HomeFragmentActivity and closes this screen.
 */
package com.torbelor.cusumers.ui.ordinary.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.guide.adapter.GuideAdapter;
import com.torbelor.cusumers.ui.ordinary.guide.been.GuideBeen;
import com.torbelor.cusumers.ui.ordinary.home.HomeFragmentActivity;
import com.torbelor.cusumers.utils.StringFormatUtil;
import com.torbelor.cusumers.view.viewpager.GuideNavigationPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版启动页
 */
public class GuideNewActivity extends BaseActivity {
    @InjectView(R.id.guide_viewpager)
    ViewPager guideViewpager;
    @InjectView(R.id.guide_points)
    LinearLayout guidePoints;
    @InjectView(R.id.go_home_button)
    Button goHomeButton;
    /**
     * Kept across initPoint calls; its current position decides which dot starts highlighted when
     * the dots are rebuilt.
     */
    GuideNavigationPageChangeListener pageChangeListener;
    List<GuideBeen> guideBeenList = new ArrayList<>();
    GuideAdapter guideAdapter;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_new_activity);
        // Draws the layout under a transparent status bar; the second setSystemUiVisibility call
        // replaces the first flag set, leaving a full-screen layout with dark status-bar icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(option);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must follow setContentView and come before setData, which uses guideViewpager
        // and guidePoints.
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        String oldStr = getSharedPreferences("guide", Context.MODE_PRIVATE).getString("newGuide", "");
        if (StringFormatUtil.isStringEmpty(oldStr)) {
            GuideBeen guideBeen1 = new GuideBeen();
            guideBeen1.source = R.mipmap.bg_1;
            guideBeenList.add(guideBeen1);
            GuideBeen guideBeen2 = new GuideBeen();
            guideBeen2.source = R.mipmap.bg_2;
            guideBeenList.add(guideBeen2);
            GuideBeen guideBeen3 = new GuideBeen();
            guideBeen3.source = R.mipmap.bg_3;
            guideBeenList.add(guideBeen3);
        } else {
            // The stored string is taken to end with one separator, which is dropped before
            // splitting: "a,b," becomes "a,b" and yields the two URLs a and b.
            oldStr = oldStr.substring(0, oldStr.length() - 1);
            String[] imageAddress = oldStr.split(",");
            GuideBeen guideBeen;
            for (int i = 0; i < imageAddress.length; i++) {
                guideBeen = new GuideBeen();
                guideBeen.configUrl = imageAddress[i];
                guideBeenList.add(guideBeen);
            }
        }
        guideAdapter = new GuideAdapter(this);
        guideAdapter.setData(guideBeenList);
        guideViewpager.setAdapter(guideAdapter);
        guideViewpager.setPageMargin(0);
        initPoint();
    }

    private void initPoint() {
        guidePoints.removeAllViews();
        // Falls back to one dot when the adapter holds no list.
        int size = guideAdapter.guideBeenList != null ? guideAdapter.guideBeenList.size() : 1;
        ImageView[] dots = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(this);
            // Dots are 20 by 20 pixels with a 10-pixel margin on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(layoutParams);
            dots[i] = imageView;
            if (pageChangeListener != null) {
                // Wraps the pager position into the dot range, e.g. position 4 with 3 pages
                // highlights dot 1.
                if (i == pageChangeListener.getPosition() % size) {
                    dots[i].setBackgroundResource(R.drawable.shape_banner_point_curr);
                } else {
                    dots[i].setBackgroundResource(R.drawable.shape_banner_point);
                }
            } else {
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.shape_banner_point_curr);
                } else {
                    dots[i].setBackgroundResource(R.drawable.shape_banner_point);
                }
            }
            guidePoints.addView(dots[i]);
        }
        if (pageChangeListener == null) {
            pageChangeListener = new GuideNavigationPageChangeListener(R.drawable.shape_banner_point, R.drawable.shape_banner_point_curr);
        }
        pageChangeListener.setData(size, dots, guidePoints, goHomeButton);
        // Clearing first keeps repeated initPoint calls from registering the same listener twice.
        guideViewpager.clearOnPageChangeListeners();
        guideViewpager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.go_home_button)
    public void onViewClicked() {
        startActivity(new Intent(this, HomeFragmentActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }
}
