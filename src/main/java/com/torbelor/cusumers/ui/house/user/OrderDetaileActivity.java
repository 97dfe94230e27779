/*
 * Shows an order screen with a tabbed pager of six fragments and two panels that the user toggles
 * with two clickable headers. onCreate sets the layout, reads the starting tab index from the
 * intent, binds the views and then calls setData. setData builds one TabFragment per title,
 * attaches the pager, installs a listener that restyles tab labels on selection, and selects the
 * starting tab. The starting index also picks which panel is visible, and onViewClicked switches
 * between the panels after that.
 */
package com.torbelor.cusumers.ui.house.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseActivity;
import com.torbelor.cusumers.ui.house.user.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.house.user.pagefragment.TabFragment;
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.NoScrollGridView;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetaileActivity extends BaseActivity {
    @InjectView(R.id.lable_image)
    RoundImageView lableImage;
    @InjectView(R.id.process_image)
    RoundImageView processImage;
    @InjectView(R.id.lable_gride_view)
    NoScrollGridView lableGrideView;
    @InjectView(R.id.lable_layout)
    LinearLayout lableLayout;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.lable_onclick_layout)
    LinearLayout lableOnclickLayout;
    @InjectView(R.id.order_onclick_layout)
    LinearLayout orderOnclickLayout;
    @InjectView(R.id.lable_text)
    TextView lableText;
    @InjectView(R.id.order_text)
    TextView orderText;

    FragmentAdapter fragmentAdapter;
    List<TabFragment> fragmentList;
    List<String> mTitles;
    /**
     * The array length fixes both the tab count and the fragment count, so valid starting
     * positions are 0 to 5.
     */
    String[] title={"全部","待支付","待发货","待收货","待绑定","已完成"};
    /**
     * Starting tab index, taken from the intent extra "position", with a default of 0. A value
     * outside 0..5 makes getTabAt return null, and setData then throws when it uses the result.
     */
    int position=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detaile);
        // Reads position before setData runs, because setData uses it to pick both the tab and the
        // panel.
        getIntentData();
        // Binding must follow setContentView because the views are found in the content view, and
        // it must precede setData, which uses them.
        ButterKnife.inject(this);
        setData();
    }

    private void getIntentData() {
        Intent intent=getIntent();
        position=intent.getIntExtra("position",0);
    }

    private void setData() {
        fragmentList=new ArrayList<>();
        mTitles=new ArrayList<>();
        // Titles and fragments are added at the same index, so page i of the adapter pairs with
        // title i.
        for(int i=0;i<title.length;i++){
            mTitles.add(title[i]);
            fragmentList.add(new TabFragment(title[i]));
        }
        fragmentAdapter=new FragmentAdapter(getSupportFragmentManager(),fragmentList,mTitles);
        pagerView.setAdapter(fragmentAdapter);
        // Creates the tabs from the pager's pages and leaves tab 0 selected.
        tabLayout.setupWithViewPager(pagerView);
        // The listener is installed before the select() call below. When position is nonzero, that
        // call fires onTabUnselected for tab 0 and onTabSelected for the new tab.
        setTabLayout();
        // The code takes the tab strip as the TabLayout's first child and the tab's own
        // LinearLayout as the strip's child at that index. Child 1 of the tab view is the title
        // TextView. This manual styling is needed when position is 0, because select() on the tab
        // that is already selected only triggers onTabReselected, which does nothing.
        LinearLayout linearLayout= (LinearLayout) ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(tabLayout.getTabAt(position).getPosition());
        TextView textView= (TextView) linearLayout.getChildAt(1);
        textView.setTextSize(18);
        textView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);
        tabLayout.getTabAt(position).select();
        // For example, position 2 opens the third tab and shows the order panel. Only position 0
        // shows the label panel.
        if(position==0){
            lableLayout.setVisibility(View.VISIBLE);
            lableText.setTextColor(getResources().getColor(R.color.blue_line));
            orderLayout.setVisibility(View.GONE);
            orderText.setTextColor(getResources().getColor(R.color.order_color));
        }else{
            lableLayout.setVisibility(View.GONE);
            lableText.setTextColor(getResources().getColor(R.color.order_color));
            orderLayout.setVisibility(View.VISIBLE);
            orderText.setTextColor(getResources().getColor(R.color.blue_line));
        }
    }

    private void setTabLayout() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the same child-index lookup as setData, so it depends on the same tab-view
                // structure.
                LinearLayout linearLayout= (LinearLayout) ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView= (TextView) linearLayout.getChildAt(1);
                // A selected tab gets size 18 and TabSelectText, and an unselected one goes back
                // to 16 and TabText.
                textView.setTextSize(18);
                textView.setTextAppearance(getApplicationContext(),R.style.TabSelectText);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout linearLayout= (LinearLayout) ((LinearLayout)tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                TextView textView= (TextView) linearLayout.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(getApplicationContext(),R.style.TabText);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    @OnClick({R.id.lable_onclick_layout, R.id.order_onclick_layout})
    public void onViewClicked(View view) {
        // The click is handled only when ClickUtil.isFastClick() returns true; otherwise it is
        // ignored.
        if(!ClickUtil.isFastClick()){
            return;
        }
        // The two branches apply the same visibility and colour pairs that setData uses for
        // position 0 and for any other position.
        switch (view.getId()) {
            case R.id.lable_onclick_layout:
                lableLayout.setVisibility(View.VISIBLE);
                lableText.setTextColor(getResources().getColor(R.color.blue_line));
                orderLayout.setVisibility(View.GONE);
                orderText.setTextColor(getResources().getColor(R.color.order_color));
                break;
            case R.id.order_onclick_layout:
                lableLayout.setVisibility(View.GONE);
                lableText.setTextColor(getResources().getColor(R.color.order_color));
                orderLayout.setVisibility(View.VISIBLE);
                orderText.setTextColor(getResources().getColor(R.color.blue_line));
                break;
        }
    }


}
