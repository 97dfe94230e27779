/*
 * Plain holder with company, number and unit fields, listed by SelectUnitPop.
 */
package com.torbelor.cusumers.ui.house.publish.been;

public class UnitBeen {
    public String company;
    public int number;
    public String unit;

}
