package com.torbelor.cusumers.ui.ordinary.user.been;

/**
 * Plain holder for one tracing history record. Every field, the time included, is a string.
 */
public class HistoryBeen {

    //溯源唯一编码
    public  String tracingHistoryId;
    //高防伪码
    public String  highCode;
//    服务开启时间
public String   tracingTime;
//    服务源头
    public String   tracingSource;
//    产品编码
public String goodsId;
//    产品名称
    public String goodsName;
    //    图片
    public  String goodsImg;
  }
