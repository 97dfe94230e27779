/*
 * Contract through which XRefreshView drives its load-more footer: getFooterHeight is the pull
 * threshold outside home mode and the pinned position while loading, show and hide follow whether
 * more data exists, and setState mirrors each state change.
 */
package com.torbelor.cusumers.view.xrefreshview.callback;

import com.torbelor.cusumers.view.xrefreshview.XRefreshViewState;

/**
 * XRefreshView的加载更多底部要实现的回调。
 */
public interface IFooterCallBack {

    int getBottomMargin();

    void setBottomMargin(int bottomMargin);

    /**
     * 底部的高度，上拉超过它松手即加载
     */
    int getFooterHeight();

    /**
     * 还有更多数据时
     */
    void show();

    /**
     * 没有更多数据时
     */
    void hide();

    /**
     * 上拉、加载、加载完成各阶段
     */
    void setState(XRefreshViewState state);

    /**
     * 回到初始状态
     */
    void normal();

    /**
     * 正在加载
     */
    void loading();

    /**
     * 重新可以加载更多
     */
    void refresh();

    void setRefreshTime(long time);
}
