/*
 * Pager adapter that reuses FragmentAdapter unchanged, only typing its page list as
 * FeedTabFragment.
 */
package com.torbelor.cusumers.ui.ordinary.user.pagefragment;

import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 标签页适配器, 每页一个FeedTabFragment, 标题取自mTitles
 */
public class FeedFragmentAdapter extends FragmentAdapter {

    public FeedFragmentAdapter(FragmentManager fm, List<FeedTabFragment> fragmentList, List<String> mTitles) {
        super(fm, fragmentList, mTitles);
    }
}
