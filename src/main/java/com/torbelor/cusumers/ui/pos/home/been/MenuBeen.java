/*
 * Holds one menu entry: a display name and an integer path value.
 */
package com.torbelor.cusumers.ui.pos.home.been;

public class MenuBeen {

    public String name;
    public int path;
}
