/*
 * Plain holder for one order line: label name, image URL, count and price text.
 */
package com.torbelor.cusumers.ui.ordinary.order.been;

public class OrderBeen {
    public String lableName;
    public String imageUrl;
    public int lableCount;
    public String lablePrice;
}
