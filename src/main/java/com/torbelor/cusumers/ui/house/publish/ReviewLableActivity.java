/*
 * Shows a detail page made of an image banner with a page counter and three tabbed fragments, and
 * closes on the back image. onCreate sets the window to draw under a transparent status bar, binds
 * the views, then calls setData. setData fills the banner, attaches a listener that updates the
 * counter through setPointStatus, builds the tab fragments and styles the selected tab's text. Tab
 * text styling is done by hand in the tab listener and once for the default tab, and the tab
 * pager's height is reset on each page change.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.house.publish.adapter.LableBannerAdapter;
import com.torbelor.cusumers.ui.house.publish.been.BindPictureBeen;
import com.torbelor.cusumers.ui.house.publish.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.house.publish.pagefragment.TabFragment;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.TabScrollView;
import com.torbelor.cusumers.view.TabViewPager;

import java.util.ArrayList;
import java.util.List;

public class ReviewLableActivity extends BaseActivity {

    @InjectView(R.id.back_image)
    ImageView backImage;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.number_button)
    Button numberButton;
    @InjectView(R.id.name_text)
    TextView nameText;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    TabViewPager pagerView;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @InjectView(R.id.tab_scroll_view)
    TabScrollView tabScrollView;
    LableBannerAdapter lableBannerAdapter;

    /**
     * Banner items; setPointStatus takes a modulo by this list's size, so the list must be filled
     * before the banner can report a page.
     */
    ArrayList<BindPictureBeen> bindPictureBeenArrayList = new ArrayList<>();
    /**
     * Tab labels, in tab order; each entry yields one title and one fragment.
     */
    String[] title = {"项目介绍", "农场信息", "项目位置"};
    List<TabFragment> fragmentList;
    List<String> mTitles;
    FragmentAdapter fragmentAdapter;
    //    默认选中的标签
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_review_lable);
        // Translucent bar flags are cleared first because setStatusBarColor has no effect while
        // FLAG_TRANSLUCENT_STATUS is set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // 内容延伸到透明状态栏下
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect with this flag set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The second setSystemUiVisibility call below replaces all flags rather than adding to
        // them, leaving layout-fullscreen plus dark status-bar icons, without LAYOUT_STABLE from
        // the first call.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.inject(this);
        setData();
    }

    private void setData() {
        //        添加轮播图
        BindPictureBeen bee = new BindPictureBeen();
        bee.isImage = true;
        bee.imageUrl = "https://img.alicdn.com/imgextra/i4/1060980117/O1CN01wpBuzp1CjcwX9p6fQ_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindPictureBeenArrayList.add(bee);

        //        添加轮播图
        BindPictureBeen bee2 = new BindPictureBeen();
        bee2.isImage = true;
        bee2.imageUrl = "https://img.alicdn.com/imgextra/i4/1060980117/O1CN01wpBuzp1CjcwX9p6fQ_!!0-saturn_solar.jpg_220x220.jpg_.webp";
        bindPictureBeenArrayList.add(bee2);

        lableBannerAdapter = new LableBannerAdapter(this);
        lableBannerAdapter.setData(bindPictureBeenArrayList);
        viewPager.setAdapter(lableBannerAdapter);

        // The counter starts at page one, so with two banner items it reads 1/2.
        numberButton.setText("1/" + bindPictureBeenArrayList.size());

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

        fragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            mTitles.add(title[i]);
            // Fragment i and title i share index i and are passed to FragmentAdapter as parallel
            // lists.
            fragmentList.add(new TabFragment(title[i]));
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        pagerView.setAdapter(fragmentAdapter);
        // Builds one tab per adapter page, taking each tab's text from the adapter's page titles.
        tabLayout.setupWithViewPager(pagerView);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches into TabLayout's own views: child 0 is cast as the tab strip, its child
                // at the tab's position as the tab view, and that view's child 1 as the label; the
                // casts fail if the library lays tabs out differently.
                View view = tabLayout.getChildAt(0);
                LinearLayout ll = (LinearLayout) view;
                LinearLayout ll2 = (LinearLayout) ll.getChildAt(tab.getPosition());
                TextView textView = (TextView) ll2.getChildAt(1);
                // Selected text is size 18 with TabSelectText, and onTabUnselected restores 16
                // with TabText, so the two pairs must change together.
                textView.setTextSize(18);
                textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tabLayout.getChildAt(0);
                LinearLayout ll = (LinearLayout) view;
                LinearLayout ll2 = (LinearLayout) ll.getChildAt(tab.getPosition());
                TextView textView = (TextView) ll2.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(getApplicationContext(), R.style.TabText);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //        默认选中
        View view = tabLayout.getChildAt(0);
        LinearLayout ll = (LinearLayout) view;
        // Styles the default tab by hand: setupWithViewPager has already selected tab 0, so the
        // select() below goes to onTabReselected, which does nothing.
        LinearLayout ll2 = (LinearLayout) ll.getChildAt(tabLayout.getTabAt(position).getPosition());
        TextView textView = (TextView) ll2.getChildAt(1);
        textView.setTextSize(18);
        textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);
        tabLayout.getTabAt(position).select();


        pagerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Passes the page index to resetHeight for the three tab pages; any other index
                // leaves the pager as it is.
                if (i == 0) {
                    pagerView.resetHeight(0);
                } else if (i == 1) {
                    pagerView.resetHeight(1);
                } else if (i == 2) {
                    pagerView.resetHeight(2);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void setPointStatus(int position) {
        // Wraps the index into the list's range: page 3 with two items gives 1 and the text 2/2.
        // setData adds two items before this listener is attached, so the divisor is nonzero.
        position = position % bindPictureBeenArrayList.size();
        // Only the matching index writes the text, so an in-range position sets it exactly once.
        for (int i = 0; i < bindPictureBeenArrayList.size(); i++) {
            if (position == i) {
                numberButton.setText((position + 1) + "/" + bindPictureBeenArrayList.size());
            }
        }
    }


    @OnClick(R.id.back_image)
    public void onViewClicked() {
        // A false result from ClickUtil.isFastClick drops the click; only a true result closes the
        // screen.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        finish();
    }
}
