package com.torbelor.cusumers.ui.pos.lable.been;

/**
 * Label line data. Price and quantity are kept as text, not numbers.
 */
public class LableBeen {
    public String name;//名字
    public String price;//价格
    public String number;//数量
    public String path;//唯一id
}
