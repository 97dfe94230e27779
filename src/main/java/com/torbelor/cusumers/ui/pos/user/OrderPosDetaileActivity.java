/*
 * Displays six order-status tabs, each holding a TabFragment, over a ViewPager, and opens on the
 * index given by the "position" extra. It also records the "isPos" extra in a public static flag,
 * so every instance shares one value. onCreate reads the extras before injecting views, and
 * setData then builds the pages, links the tabs, and styles the starting tab. When a child
 * activity returns RESULT_OK with a known request code, the selected tab's fragment reloads
 * through setData, called with that tab's index.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.pos.user.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.pos.user.pagefragment.TabFragment;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderPosDetaileActivity extends BaseLoginTitleActivity {

    /**
     * Labels in tab order; fragment indices, the "position" extra and the setData argument all
     * follow this order, from 0 to 5.
     */
    String[] title = {"全部", "待支付",
            "待发货", "待收货", "待绑定", "已完成"};
    /**
     * One fragment per label at the same index, so the selected tab position finds the fragment
     * that should reload.
     */
    List<TabFragment> fragmentList;

    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;

    FragmentAdapter fragmentAdapter;

    List<String> mTitles;

    /**
     * Index of the tab to show first; it is 0 unless the intent supplies "position".
     */
    int position=0;

    /**
     * Static, so all instances share one value; each onCreate overwrites it from the "isPos"
     * extra, defaulting to false, and nothing shown here resets it when the activity ends.
     */
    public static boolean isPos=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_order_detaile);
        // Reads both extras before setData, which relies on position.
        getIntentData();
        // Views are bound after setContentView and before setData, which uses tabLayout and
        // pagerView.
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData(){
        Intent intent=getIntent();
        position=intent.getIntExtra("position", 0);
        isPos=intent.getBooleanExtra("isPos",false);
    }

    private void setData(){
        fragmentList=new ArrayList<>();
        mTitles=new ArrayList<>();
        // Builds the titles and fragments together so each index pairs a label with its page.
        for (int i=0;i<title.length;i++){
            mTitles.add(title[i]);
            fragmentList.add(new TabFragment(title[i]));
        }
        // Values below 1 are raised to 1 by ViewPager, so neighbouring pages stay in memory
        // anyway.
        pagerView.setOffscreenPageLimit(0);
        fragmentAdapter= new FragmentAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        pagerView.setAdapter(fragmentAdapter);

        // Creates the tabs from the adapter's pages and ties tab selection to page changes.
        tabLayout.setupWithViewPager(pagerView);


        // Restyles labels on every change: the selected tab gets size 18 and TabSelectText, and
        // the tab it leaves gets size 16 and TabText.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label is reached by view position: the strip is the TabLayout's child 0, and
                // the text is child 1 of each tab view.
                LinearLayout linearLayout1 = (LinearLayout)tabLayout.getChildAt(0);
                final LinearLayout linearLayout2 = (LinearLayout)linearLayout1.getChildAt(tab.getPosition());
                final TextView textView = (TextView)linearLayout2.getChildAt(1);
                textView.setTextSize(18);
                textView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout1 = (LinearLayout)tabLayout.getChildAt(0);
                final LinearLayout linearLayout2 = (LinearLayout)linearLayout1.getChildAt(tab.getPosition());
                final TextView textView = (TextView)linearLayout2.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(getApplicationContext(),R.style.TabText);
            }

            // Tapping the current tab again changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab 0 was already selected before the listener existed, so the starting tab is styled
        // directly. For position 0 the select() below only triggers the empty onTabReselected, so
        // this block alone enlarges that label.
        LinearLayout linearLayout1 = (LinearLayout)tabLayout.getChildAt(0);
        final LinearLayout linearLayout2 = (LinearLayout)linearLayout1.getChildAt(tabLayout.getTabAt(position).getPosition());
        final TextView textView = (TextView)linearLayout2.getChildAt(1);
        textView.setTextSize(18);
        textView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);
        // For any position other than 0, this also fires the listener, which shrinks tab 0's label
        // and enlarges the chosen one.
        tabLayout.getTabAt(position).select();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results skip every reload.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Reloads when isCancel is true or res equals "SUCCESS"; both together cause two
            // reloads.
            case 0X6A36:
                final String res=data.getStringExtra("res");
                boolean cancel=data.getBooleanExtra("isCancel",false);
                if(cancel){
                    fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                }
                // The string is compared only when StringFormatUtil finds it non-empty.
                if(!StringFormatUtil.isStringEmpty(res)){
                    if(res.equals("SUCCESS")){
                        fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                    }
                }
                break;
            // These two request codes always reload the visible tab.
            case 0X6A37:
                fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                break;
            case 0X6A38:
                fragmentList.get(tabLayout.getSelectedTabPosition()).setData(tabLayout.getSelectedTabPosition());
                break;
        }
    }


    /**
     * Back in the title bar ends the activity.
     */
    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
        super.onClickRight();
    }

    /**
     * Centre title, default back button, and a blank right title.
     */
    @Override
    public void initTitle() {
        setTitleMiddle("订单详情");
        setDefaultBack();
        setTitleRight("");
    }
}
