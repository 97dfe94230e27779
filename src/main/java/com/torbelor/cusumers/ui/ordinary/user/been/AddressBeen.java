/*
 * Holds one delivery address and can be passed through a Parcel, which carries its six strings in
 * one fixed order.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBeen implements Parcelable {
//    收货人姓名
  public String consigneeName;
//    收货人手机号
  public String consigneeTelno;

   // 是否是默认地址
  public String isDefault;
  public String  userAddressId;
//地址
  public String  consigneeAddr;
  public  String consigneeCity;

  public AddressBeen(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one place without the other shifts every later value into the wrong field.
     */
    public AddressBeen(Parcel in) {
        consigneeName = in.readString();
        consigneeTelno = in.readString();
        isDefault=in.readString();
        userAddressId=in.readString();
        consigneeAddr=in.readString();
        consigneeCity=in.readString();
    }

    public static final Creator<AddressBeen> CREATOR = new Creator<AddressBeen>() {
        @Override
        public AddressBeen createFromParcel(Parcel in) {
            return new AddressBeen(in);
        }

        @Override
        public AddressBeen[] newArray(int size) {
            return new AddressBeen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(consigneeName);
    dest.writeString(consigneeTelno);
    dest.writeString(isDefault);
    dest.writeString(userAddressId);
    dest.writeString(consigneeAddr);
    dest.writeString(consigneeCity);
    }
}
