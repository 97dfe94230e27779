/*
 * Plain holder for one name and value pair, shown as a row.
 */
package com.torbelor.cusumers.ui.house.publish.been;

public class FramBeen {
    public String name;
    public String value;
}
