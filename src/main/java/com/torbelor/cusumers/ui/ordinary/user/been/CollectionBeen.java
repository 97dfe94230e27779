/*
 * Plain holder of seven strings; even the banner and collection flags are kept as text.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class CollectionBeen {

    public  String path;
    public  String name;
    public  String headPath;
    public  String isBanner;
    public  String content;
    public  String bannerPath;
    public  String isCollection;
}
