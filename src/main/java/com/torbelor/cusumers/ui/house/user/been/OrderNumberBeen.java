/*
 * One order: a date, a state and its line items.
 */
package com.torbelor.cusumers.ui.house.user.been;

import java.util.ArrayList;
import java.util.List;

public class OrderNumberBeen {
    public String date;
    public String state;
    /**
     * Starts as an empty list so callers can add items directly without creating it first.
     */
    public List<OrderDataBeen> orderDataBeenList=new ArrayList<>();
}
