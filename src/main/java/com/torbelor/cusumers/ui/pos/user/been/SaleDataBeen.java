/*
 * Holds one sales row: a goods id, a product name, and both counts as strings.
 */
package com.torbelor.cusumers.ui.pos.user.been;

public class SaleDataBeen {

    public String goodsId;

    public String productName; //商品名称

    public String saleNumber; //销售数量

    public String orderNumber; //订单量
}
