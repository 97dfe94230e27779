/*
 * Calls lazyLoad at two points: in onActivityCreated if the fragment is already marked visible,
 * and in setUserVisibleHint(true) while a view exists. A hint that arrives before onCreateView is
 * ignored here and handled by onActivityCreated, so the first load waits for the view.
 */
package com.torbelor.cusumers.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment：布局建好且对用户可见时才调用lazyLoad，每次重新可见都会再调用。
 */
public abstract class LazyLoadFragment extends Fragment {

    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass supplies the layout id; attachToRoot is false because the fragment manager
        // adds the view itself.
        contentView = inflater.inflate(setContentView(), container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hint defaults to true, so fragments not driven by a pager load here.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires every time the page becomes visible while its view exists, so lazyLoad must handle
        // repeat calls.
        if (isVisibleToUser && contentView != null) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a hint arriving after the view is destroyed does not call lazyLoad until a
        // new view is created.
        contentView = null;
    }

    protected View getContentView() {
        return contentView;
    }

    /**
     * 返回布局id
     */
    protected abstract int setContentView();

    /**
     * 可见时加载数据
     */
    protected abstract void lazyLoad();
}
