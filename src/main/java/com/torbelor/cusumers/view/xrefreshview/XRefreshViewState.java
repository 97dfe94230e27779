package com.torbelor.cusumers.view.xrefreshview;

/**
 * 下拉刷新和上拉加载的状态。
 */
public enum XRefreshViewState {
    /** 未拉动或拉动距离不够 */
    STATE_NORMAL,
    /** 松开即刷新或加载 */
    STATE_READY,
    /** 正在刷新 */
    STATE_REFRESHING,
    /** 正在加载更多 */
    STATE_LOADING,
    /** 刷新或加载已结束，正在收回 */
    STATE_COMPLETE
}
