/*
 * Plain holder of six public String fields, each null until a caller assigns it.
 */
package com.torbelor.cusumers.ui.house.user.popwindow;

public class HistoryBeen {
    public String qryDate;
    public String source;
    public String labelqryUuid;
    public String goodsHeadimg;
    public String goodsName;
    public String labelQryUrl;
}
