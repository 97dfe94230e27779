/*
 * Reuses the ordinary-user FragmentAdapter unchanged for the pos screens; its constructor only
 * forwards the fragment manager, page list and titles to it.
 */
package com.torbelor.cusumers.ui.pos.user.pagefragment;

import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 标签页适配器, 每页一个TabFragment, 标题取自mTitles
 */
public class FragmentAdapter extends com.torbelor.cusumers.ui.ordinary.user.pagefragment.FragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<TabFragment> fragmentList, List<String> mTitles) {
        super(fm, fragmentList, mTitles);
    }
}
