/*
 * Carries an image URL and an isImage flag, and implements Parcelable so it can be put into an
 * Intent or Bundle and rebuilt through CREATOR.
 */
package com.torbelor.cusumers.ui.house.user.been;

import android.os.Parcel;
import android.os.Parcelable;

public class BindDataBeen implements Parcelable {
    public String imageUrl;
    public boolean isImage;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the parcel constructor: the string first, then the flag as one
        // byte, 1 for true and 0 for false.
        parcel.writeString(imageUrl);
        parcel.writeByte((byte) (isImage ? 1 : 0));
    }

    public static final Parcelable.Creator<BindDataBeen> CREATOR = new Parcelable.Creator<BindDataBeen>() {
        @Override
        public BindDataBeen[] newArray(int size) {
            return new BindDataBeen[size];
        }
        @Override
        public BindDataBeen createFromParcel(Parcel in) {
            return new BindDataBeen(in);
        }
    };

    public BindDataBeen(Parcel parcel) {
        imageUrl = parcel.readString();
        // Any nonzero byte reads back as true.
        isImage=parcel.readByte()!=0;
    }

    /**
     * Used for ordinary creation; fields start as null and false.
     */
    public BindDataBeen() {
    }
}
