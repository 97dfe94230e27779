/*
 * Holds one community list entry as plain public string fields, which TabFragment fills in
 * directly before handing the list to the adapter.
 */
package com.torbelor.cusumers.ui.ordinary.community.been;

public class ComunityBeen {
    public String iamgeUrl;
    public String describle;
    public String browseNumber;
    public String date;
    public String shareNumber;
    public String zan;
    public String state;
    public String zanNumber;
    public String collection;
    public String collectionNumber;
}
