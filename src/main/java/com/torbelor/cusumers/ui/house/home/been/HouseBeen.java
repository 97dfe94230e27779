/*
 * Public-field row data that HouseHomeAdapter writes straight into one list row.
 */
package com.torbelor.cusumers.ui.house.home.been;

public class HouseBeen {

    public String name;

    public String state;

    public String describle;

    public int progress;

    public String imageUrl;

}
