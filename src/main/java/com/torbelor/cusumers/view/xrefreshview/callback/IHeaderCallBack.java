package com.torbelor.cusumers.view.xrefreshview.callback;

/**
 * XRefreshView的下拉头部要实现的回调。
 */
public interface IHeaderCallBack {

    /**
     * 头部的高度，下拉超过它松手即刷新
     */
    int getHeaderHeight();

    /**
     * 开始下拉时
     */
    void show();

    /**
     * 头部收回后
     */
    void hide();

    /**
     * 下拉过程中
     *
     * @param offset  下拉距离与头部高度之比
     * @param offsetY 下拉距离
     * @param deltaY  本次移动的距离
     */
    void onHeaderMove(double offset, int offsetY, int deltaY);

    /**
     * 下拉未到刷新距离
     */
    void onStateNormal();

    /**
     * 松开即可刷新
     */
    void onStateReady();

    /**
     * 正在刷新
     */
    void onStateRefreshing();

    /**
     * 刷新结束
     */
    void onStateFinish();

    void setRefreshTime(long time);
}
