/*
 * One shop; isCheck starts false, and ShopAdapter's click handler leaves only one set.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class ShopBeen {

    public boolean isCheck =false;
    public String shopId;
    public String shopName;
}
