/*
 * Plain holder of seven string fields for one item; isCollection and isBanner are kept as strings,
 * not booleans.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

public class FoundBeen {
    public String headPath;
    public String name;
    public String bannerPath;
    public String content;
    public String isCollection;
    public String isBanner;
    public String path;
}
