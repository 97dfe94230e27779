/*
 * Holds an image URL and two flags, and crosses a Parcel as one string followed by two bytes.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

import android.os.Parcel;
import android.os.Parcelable;

public class BindDataBeen implements Parcelable {


    public String imageUrl;
    public boolean isImage;
    public boolean isUpload;


    public BindDataBeen(){}

    public BindDataBeen(Parcel in) {
        imageUrl=in.readString();
        isImage=in.readByte() != 0;
        isUpload=in.readByte() != 0;
    }

    public static final Creator<BindDataBeen> CREATOR = new Creator<BindDataBeen>() {
        @Override
        public BindDataBeen createFromParcel(Parcel in) {
            return new BindDataBeen(in);
        }

        @Override
        public BindDataBeen[] newArray(int size) {
            return new BindDataBeen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        // Each flag is written as byte 1 or 0, and the Parcel constructor reads any nonzero byte
        // back as true.
        dest.writeByte((byte) (isImage?1:0));
        dest.writeByte((byte) (isUpload?1:0));
    }
}
