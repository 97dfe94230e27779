/*
 * Plain holder for a named option and whether it is selected.
 */
package com.torbelor.cusumers.ui.house.publish.been;

public class CategoryBeen {
    public String name;
    public boolean isSelect;
}
