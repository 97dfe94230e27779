/*
 * Holds one banner entry's sort value, video picture and file path.
 */
package com.torbelor.cusumers.ui.pos.home.been;

public class BannerBeen {

    public String sort;
    public String videoPic;
    public String filePath;
}
