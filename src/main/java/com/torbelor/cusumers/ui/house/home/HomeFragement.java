/*
 * Shows a ViewPager of TabFragment pages under a TabLayout, one page per entry in title, and draws
 * the selected tab's label larger and in a different style. onCreateView inflates the layout,
 * binds the views through ButterKnife and only then calls setData, because setData uses pagerView
 * and tabLayout. setData builds the page and title lists in step, hands them to FragmentAdapter on
 * the child fragment manager, links the tabs to the pager, and installs a listener that restyles
 * labels when the selection changes. onDestroyView clears the bound view fields again.
 */
package com.torbelor.cusumers.ui.house.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.home.pagefragment.FragmentAdapter;
import com.torbelor.cusumers.ui.house.home.pagefragment.TabFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragement extends Fragment {

    @InjectView(R.id.progress_text)
    TextView progressText;
    @InjectView(R.id.card_image)
    ImageView cardImage;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.card_layout)
    LinearLayout cardLayout;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.pager_view)
    ViewPager pagerView;
    @InjectView(R.id.home_layout)
    LinearLayout homeLayout;

    /**
     * fragmentList and mTitles are filled in the same loop, so index i in both lists refers to the
     * same tab.
     */
    FragmentAdapter fragmentAdapter;
    List<TabFragment> fragmentList;
    List<String> mTitles;
    String[] title = {"处理中","已完成"};
    /**
     * Index of the tab selected when the view is built; with 0 and two titles the first tab starts
     * selected.
     */
    int position = 0;

    public HomeFragement() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from getActivity(), so the fragment must be attached here; attachToRoot
        // is false because the fragment framework adds the returned view to container itself.
        View view = inflater.inflate(getActivity().getResources().getLayout(R.layout.activity_house_home_fragment), container, false);
        ButterKnife.inject(this, view);
        setData();
        return view;
    }

    private void setData(){
        fragmentList = new ArrayList<TabFragment>();
        mTitles = new ArrayList<String>();
        for (int i=0;i<title.length;i++){
            mTitles.add(title[i]);
           fragmentList.add(new TabFragment(title[i]));
        }
        // The pages live inside this fragment, so they go to the child fragment manager rather
        // than the activity's.
        fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),fragmentList,mTitles);
        pagerView.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(pagerView);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reaches the label by position: child 0 of the TabLayout is cast as the strip
                // holding one view per tab, and child 1 of that tab view as its TextView; a
                // different internal layout would make these casts fail.
                LinearLayout mLinearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout mLinearLayout1 = (LinearLayout) mLinearLayout.getChildAt(tab.getPosition());
                TextView mTextView = (TextView) mLinearLayout1.getChildAt(1);
                // Selected labels use size 18 and TabSelectText; onTabUnselected puts them back to
                // 16 and TabText.
                mTextView.setTextSize(18);
                mTextView.setTextAppearance(getContext(), R.style.TabSelectText);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LinearLayout mLinearLayout = (LinearLayout) tabLayout.getChildAt(0);
                LinearLayout mLinearLayout1 = (LinearLayout) mLinearLayout.getChildAt(tab.getPosition());
                TextView mTextView = (TextView) mLinearLayout1.getChildAt(1);
                mTextView.setTextSize(16);
                mTextView.setTextAppearance(getContext(), R.style.TabText);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The starting tab is styled by hand because calling select() on the tab that is already
        // selected reports a reselection, whose handler does nothing.
        LinearLayout mLinearLayout = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout mLinearLayout1 = (LinearLayout) mLinearLayout.getChildAt(tabLayout.getTabAt(position).getPosition());
        TextView mTextView = (TextView) mLinearLayout1.getChildAt(1);
        mTextView.setTextSize(18);
        mTextView.setTextAppearance(getContext(), R.style.TabSelectText);
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is gone; setData runs again with fresh views on
        // the next onCreateView.
        ButterKnife.reset(this);
    }
}
