/*
 * Plain holder of six public String fields; prices and counts stay as text and nothing here does
 * arithmetic on them.
 */
package com.torbelor.cusumers.ui.house.user.been;

public class OrderDataBeen {
    public String imageUrl;
    public String lableName;
    public String lablePrice;
    public String date;
    public String lableNumber;
    public String allPrice;
}
