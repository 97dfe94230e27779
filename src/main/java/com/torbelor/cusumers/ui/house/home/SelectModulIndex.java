/*
 * Tab indexes for the bottom bar, matched by HomeFragmentActivity.setTabSelection's switch.
 */
package com.torbelor.cusumers.ui.house.home;

public class SelectModulIndex {
    //底部导航栏
    public static final int HOME_HOME_INDEX = 0;
    public static final int HOME_SEARCH_INDEX = 1;
    public static final int HOME_USER_INDEX = 3;
}
