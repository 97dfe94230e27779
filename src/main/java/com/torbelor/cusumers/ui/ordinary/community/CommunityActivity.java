/*
 * Shows the community screen: a header row of three text switches, a search box, and a tab strip
 * over a ViewPager of three TabFragment pages. onCreate sets the layout, injects the view fields,
 * registers TabFragment's shared broadcast receiver and then builds the pages. The views must be
 * bound before setData uses pagerView and tabLayout. The receiver registered in onCreate is
 * unregistered in onDestroy. Selecting a tab restyles its label text, and tapping a header layout
 * recolours the three header texts.
 */
package com.torbelor.cusumers.ui.ordinary.community;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.ordinary.community.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.ordinary.community.pagefragment.TabFragment;
import com.torbelor.cusumers.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区
 */

public class CommunityActivity extends BaseActivity {

    /**
     * Action string the shared TabFragment receiver is registered for, so broadcasts sent with
     * "action_main" reach it while this activity is alive.
     */
    public static final String ACTION_COMMUNITY = "action_main";
    @InjectView(R.id.recommend_text)
    TextView recommendText;
    @InjectView(R.id.recommend_onclick_layout)
    LinearLayout recommendOnclickLayout;
    @InjectView(R.id.community_text)
    TextView communityText;
    @InjectView(R.id.community_onclick_layout)
    LinearLayout communityOnclickLayout;
    @InjectView(R.id.share_text)
    TextView shareText;
    @InjectView(R.id.share_onclick_layout)
    LinearLayout shareOnclickLayout;
    @InjectView(R.id.add_image)
    ImageView addImage;
    @InjectView(R.id.head_image)
    CircleImageView headImage;
    @InjectView(R.id.search_edit)
    EditText searchEdit;
    @InjectView(R.id.search_goods_layout)
    LinearLayout searchGoodsLayout;
    @InjectView(R.id.rl_title)
    RelativeLayout rlTitle;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * fragmentList and mTitles are filled in parallel from title, so index i of each list refers
     * to the same page.
     */
    List<TabFragment> fragmentList;
    FragmentAdapter fragmentAdapter;
    /**
     * One page is built per entry, and this order is the tab order; for example, index 1 gives the
     * "热门" title and its fragment.
     */
    String[] title={"时间","热门","精华",};
    List<String> mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        // Must run before setData, because pagerView and tabLayout are null until they are
        // injected.
        ButterKnife.inject(this);
        initBorderCast();
        setData();
    }

    /**
     * 注册广播，接收对应的广播action
     */
    private void initBorderCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_COMMUNITY);
        // The receiver is a static field of TabFragment, so every page shares it, and onDestroy
        // passes the same object to unregisterReceiver.
        registerReceiver(TabFragment.broadcastReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without this call the receiver would stay
        // registered against a destroyed activity.
        unregisterReceiver(TabFragment.broadcastReceiver);
    }

    private void setData() {
        fragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        for(int count = 0; count < title.length; count++) {
            mTitles.add(title[count]);
            fragmentList.add(new TabFragment(title[count]));
        }
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList,mTitles);
        pagerView.setAdapter(fragmentAdapter);
        // Creates the tabs from the adapter's pages and keeps tab selection and page selection
        // linked.
        tabLayout.setupWithViewPager(pagerView);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the label by position in TabLayout's view tree. Child 0 is taken as the
                // tab strip, each tab's view as a LinearLayout, and that view's child 1 as its
                // TextView. If the tree is built differently, these lookups or casts fail.
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabChild = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabChild.getChildAt(1);
                // A selected label gets size 18 and the TabSelectText style; onTabUnselected below
                // reverts it to 16 and TabText.
                tabTextView.setTextSize(18);
                tabTextView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout tabChild = (LinearLayout) mTabStrip.getChildAt(tab.getPosition());
                TextView tabTextView = (TextView) tabChild.getChildAt(1);
                tabTextView.setTextSize(16);
                tabTextView.setTextAppearance(getApplicationContext(),R.style.TabText);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener was attached after setupWithViewPager, so the first tab gets its selected
        // style here directly rather than through onTabSelected.
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout tabChild = (LinearLayout) mTabStrip.getChildAt(tabLayout.getTabAt(0).getPosition());
        TextView tabTextView = (TextView) tabChild.getChildAt(1);
        tabTextView.setTextSize(18);
        tabTextView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);
        // If tab 0 is already selected, select() reports a reselection, and the listener ignores
        // reselections.
        tabLayout.getTabAt(0).select(); //手动设置初始值
    }

    /**
     * The three header layouts and add_image all route here. Each header case colours its own text
     * blue1 and the other two order_color; for example, tapping community_onclick_layout leaves
     * only communityText blue. A tap on add_image matches no case, so no colour changes.
     */
    @OnClick({R.id.recommend_onclick_layout, R.id.community_onclick_layout, R.id.share_onclick_layout, R.id.add_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_onclick_layout:
                recommendText.setTextColor(getResources().getColor(R.color.blue1));
                communityText.setTextColor(getResources().getColor(R.color.order_color));
                shareText.setTextColor(getResources().getColor(R.color.order_color));
                break;
            case R.id.community_onclick_layout:
                recommendText.setTextColor(getResources().getColor(R.color.order_color));
                communityText.setTextColor(getResources().getColor(R.color.blue1));
                shareText.setTextColor(getResources().getColor(R.color.order_color));
                break;
            case R.id.share_onclick_layout:
                recommendText.setTextColor(getResources().getColor(R.color.order_color));
                communityText.setTextColor(getResources().getColor(R.color.order_color));
                shareText.setTextColor(getResources().getColor(R.color.blue1));
                break;
        }
    }
}
