package com.torbelor.cusumers.ui.ordinary.home;

/**
 * Home tab indices: 0 home, 1 search, 3 user. No constant is defined for 2.
 */
public class SelectModulIndex {

    /**
     * 选择首页模块 0首页 1搜索 3用户
     */
    public static final int HOME_HOME_INDEX=0,HOME_SEARCH_INDEX=1,HOME_USER_INDEX=3;

}
