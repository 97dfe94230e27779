/*
 * Hosts a two-tab help and feedback screen, with one FeedTabFragment per title entry shown in a
 * pager and driven by a TabLayout. onCreate reads the isCompy flag from the launching intent, then
 * builds the fragments, the adapter and the tab listener. The tab labels are styled by walking the
 * TabLayout's child views. Picker results return to this activity and are forwarded to the
 * fragment of the currently selected tab.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.base.BaseLoginTitleActivity;
import com.torbelor.cusumers.ui.ordinary.user.pagefragment.FeedFragmentAdapter;
import com.torbelor.cusumers.ui.ordinary.user.pagefragment.FeedTabFragment;
import com.torbelor.cusumers.utils.TablayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseLoginTitleActivity {


    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.ll_maim_layout)
    LinearLayout llMaimLayout;
    /**
     * Its length sets the tab count, and each entry becomes both a tab label and the matching
     * fragment's constructor argument.
     */
    String[] title = {"常见问题", "反馈问题"};
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    /**
     * Kept so onActivityResult can reach a fragment by tab index; its order matches title.
     */
    List<FeedTabFragment> fragmentList;
    FeedFragmentAdapter fragmentAdapter;
    List<String> mTitles;
    /**
     * Because it is public and static, it holds the value from the most recently created instance
     * and is readable without one. It is false when the extra is absent.
     */
    public static boolean isCompy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.inject(this);
        getIntentData();
        setData();
    }

    private void getIntentData() {
        isCompy = getIntent().getBooleanExtra("isCompy", false);
    }


    private void setData() {
        fragmentList = new ArrayList<>();
        mTitles = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            mTitles.add(title[i]);
            FeedTabFragment fragment = new FeedTabFragment(title[i]);
            fragmentList.add(fragment);
        }
        fragmentAdapter = new FeedFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        pagerView.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(pagerView);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab strip is the TabLayout's first child, each tab view is a LinearLayout,
                // and its second child is taken as the label. Selected labels get size 18 and
                // TabSelectText; unselected ones get 16 and TabText.
                LinearLayout mLinearLayout_t = (LinearLayout) tabLayout.getChildAt(0);
                View view = mLinearLayout_t.getChildAt(tab.getPosition());
                LinearLayout mLinLayout_tab = (LinearLayout) view;
                TextView textView = (TextView) mLinLayout_tab.getChildAt(1);
                textView.setTextSize(18);
                textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mLinearLayout_t = (LinearLayout) tabLayout.getChildAt(0);
                View view = mLinearLayout_t.getChildAt(tab.getPosition());
                LinearLayout mLinLayout_tab = (LinearLayout) view;
                TextView textView = (TextView) mLinLayout_tab.getChildAt(1);
                textView.setTextSize(16);
                textView.setTextAppearance(getApplicationContext(), R.style.TabText);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener was added after setupWithViewPager had already selected tab 0. Calling
        // select on a selected tab reports a reselect, which is ignored above, so tab 0's label is
        // styled by hand here.
        LinearLayout mLinearLayout_t = (LinearLayout) tabLayout.getChildAt(0);
        View view = mLinearLayout_t.getChildAt(tabLayout.getTabAt(0).getPosition());
        LinearLayout mLinLayout_tab = (LinearLayout) view;
        TextView textView = (TextView) mLinLayout_tab.getChildAt(1);
        textView.setTextSize(18);
        textView.setTextAppearance(getApplicationContext(), R.style.TabSelectText);
        tabLayout.getTabAt(0).select();
        // Posted so the indicator change runs later on the UI thread, after onCreate has returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TablayoutUtil.setIndicator(FeedbackActivity.this, tabLayout);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1702: request code of the multi-picture picker
        if (resultCode == RESULT_OK && requestCode == 1702) {
            ArrayList<String> selectItems = data.getStringArrayListExtra("selectItems");
            // The picked paths go to the fragment of the tab selected now; for example, position 1
            // sends them to the second fragment.
            fragmentList.get(tabLayout.getSelectedTabPosition()).sendFile(selectItems);
        }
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
        setTitleMiddle("帮助与反馈");
        setDefaultBack();
        setTitleRight("");
    }
}
