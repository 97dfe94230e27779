/*
 * Plain record of a product category with its parent link. It also carries a UI flag that the
 * category list adapter reads for highlighting. It is not Parcelable.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

public class ProductClassBeen {
    public String productTypeId; //分类id
    public String productTypePid; //父级分类id
    public String productTypeName; //分类名称
    public String productTypeNo; //分类序号
    public String productParentName; //父级分类
    public boolean isMainSelect=false; //是否选中主分类
}
