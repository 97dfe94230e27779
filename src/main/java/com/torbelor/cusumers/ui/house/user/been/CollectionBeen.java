/*
 * Plain holder of seven public String fields, with the two flags also kept as text.
 */
package com.torbelor.cusumers.ui.house.user.been;

public class CollectionBeen {
    public String name;
    public String headPath;
    public String bannerPath;
    public String content;
    public String path;
    public String isBanner;
    public String isCollection;
}
