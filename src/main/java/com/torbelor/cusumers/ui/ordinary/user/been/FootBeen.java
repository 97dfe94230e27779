package com.torbelor.cusumers.ui.ordinary.user.been;

/**
 * Plain holder for one footprint entry. Every field, the time included, is a string.
 */
public class FootBeen {

//    足迹编号
    public String  detailsId;
//    足迹时间
public String  browseTime;
//    足迹标题
public String  browseTitle;
//    足迹地址
public String  browseAddr;
//    原文地址
public String  browseUrl;
//    图片
public String  browseImg;
//    点赞
    public String  userThumbs;
//    足迹类型
public String  browseType;


}
