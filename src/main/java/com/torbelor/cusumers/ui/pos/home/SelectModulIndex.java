/*
 * Holds the tab index constants that the home activities pass to setTabSelection.
 */
package com.torbelor.cusumers.ui.pos.home;

public class SelectModulIndex {
    public static final int HOME_HOME_INDEX = 0;
    public static final int HOME_SEARCH_INDEX = 1;
    public static final int HOME_USER_INDEX = 3;
}
