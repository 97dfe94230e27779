/*
 * Plain holder of four strings for one area; SelectAreaAdapter shows its areaName.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

public class AreaBeen {
    public String areaCode;
    public String  areaName;
    public String  areaPcode;
    public  String areaUuid;

}
