/*
 * Holds a file url and an isUpload flag that can be packed into a Parcel. The Parcel constructor
 * must read in the same order writeToParcel writes, which is the url string followed by one byte
 * for the flag.
 */
package com.torbelor.cusumers.ui.pos.mate.been;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessFileBeen implements Parcelable {

    public static final Creator<BusinessFileBeen> CREATOR = new Creator<BusinessFileBeen>() {
        @Override
        public BusinessFileBeen[] newArray(int size) {
            return new BusinessFileBeen[size];
        }

        @Override
        public BusinessFileBeen createFromParcel(Parcel in) {
            return new BusinessFileBeen(in);
        }
    };
    public String url;
    public boolean isUpload;

    public BusinessFileBeen() {
    }

    public BusinessFileBeen(Parcel in) {
        url = in.readString();
        // Any nonzero byte reads as true, and writeToParcel only ever writes 0 or 1.
        isUpload = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (isUpload ? 1 : 0));
    }
}
