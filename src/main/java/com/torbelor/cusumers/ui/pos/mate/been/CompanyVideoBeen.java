/*
 * Holds a video url and an isUpload flag that can be packed into a Parcel. writeToParcel writes
 * the url and then one byte for the flag, and the Parcel constructor reads them back in that same
 * order.
 */
package com.torbelor.cusumers.ui.pos.mate.been;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyVideoBeen implements Parcelable {
    public String url;
    public boolean isUpload;

    public CompanyVideoBeen(){

    }

    public CompanyVideoBeen(Parcel in) {
        url = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes only 0 or 1.
        isUpload = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeByte((byte) (isUpload ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyVideoBeen> CREATOR = new Creator<CompanyVideoBeen>() {
        @Override
        public CompanyVideoBeen[] newArray(int size) {
            return new CompanyVideoBeen[size];
        }

        @Override
        public CompanyVideoBeen createFromParcel(Parcel in) {
            return new CompanyVideoBeen(in);
        }
    };
}
