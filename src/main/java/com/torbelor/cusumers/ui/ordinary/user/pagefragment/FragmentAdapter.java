/*
 * FragmentPagerAdapter that serves pages straight from the given fragment list and titles from a
 * parallel title list, keeping both lists by reference. The page count follows the fragment list
 * alone.
 */
package com.torbelor.cusumers.ui.ordinary.user.pagefragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器, 每页一个TabFragment, 标题取自mTitles
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;
    private List<String> mTitles;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least as many entries as fragmentList, or this get throws for the later
        // pages.
        return mTitles.get(position);
    }
}
