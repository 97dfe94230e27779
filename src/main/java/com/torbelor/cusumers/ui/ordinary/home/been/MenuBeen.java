/*
 * Pairs a display name with an int kept in path, with no behaviour of its own.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

public class MenuBeen {
    public int path;
    public String name;
}
