/*
 * Holds two banner entries in one object; unsuffixed fields describe the first and fields ending
 * in 1 the second.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

public class RecomentBeen {
    public String imgWidth;
    public String bannerType;
    public String bannerId;
    public String sortNumber;
    public String bannerUrl;
    public String imgHeight;
    public String bannerImg;
    public String imgType;

    /**
     * Second entry, with the same eight properties as the unsuffixed group.
     */
    public String imgWidth1;
    public String bannerType1;
    public String bannerId1;
    public String sortNumber1;
    public String bannerUrl1;
    public String imgHeight1;
    public String bannerImg1;
    public String imgType1;
}
