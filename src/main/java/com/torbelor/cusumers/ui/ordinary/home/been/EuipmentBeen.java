/*
 * Describes one piece of equipment as eight public strings and lets it be sent through a Parcel.
 * It also has a boolean isSelect for selection state. The eight strings are written and read in
 * one shared order, so a new string field needs a matching line at the same position in both
 * methods.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class EuipmentBeen implements Parcelable {
    public String equipmentDesc;
    public String equipmentUrl;
    public String equipmentName;
    public String shopId;
    public String equipmentId;
    public String equipmenArea;
    public String isEnable;
    public String equipmentParameter;
    /**
     * Selection flag, false on every new instance until a caller sets it.
     */
    public boolean isSelect=false;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(equipmentDesc);
        dest.writeString(equipmentUrl);
        dest.writeString(equipmentName);
        dest.writeString(shopId);
        dest.writeString(equipmentId);
        dest.writeString(equipmenArea);
        dest.writeString(isEnable);
        dest.writeString(equipmentParameter);
    }

    /**
     * Creator used by Android to rebuild equipment objects and arrays from a parcel.
     */
    public static final Parcelable.Creator<EuipmentBeen> CREATOR = new Parcelable.Creator<EuipmentBeen>() {

        @Override
        public EuipmentBeen[] newArray(int size) {

            return new EuipmentBeen[size];
        }

        @Override
        public EuipmentBeen createFromParcel(Parcel in) {

            return new EuipmentBeen(in);
        }
    };
    /**
     * Reads the eight strings back in the order writeToParcel wrote them; equipmentParameter comes
     * last.
     */
    public EuipmentBeen(Parcel in) {

        equipmentDesc=in.readString();
        equipmentUrl=in.readString();
        equipmentName=in.readString();
        shopId=in.readString();
        equipmentId=in.readString();
        equipmenArea=in.readString();
        isEnable=in.readString();
        equipmentParameter=in.readString();
    }
    /**
     * Empty constructor so the public fields can be assigned directly.
     */
    public EuipmentBeen(){

    }


}
