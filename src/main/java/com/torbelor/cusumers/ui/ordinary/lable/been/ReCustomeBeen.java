/*
 * Describes one media entry: its URL and whether it is an image and whether it has been uploaded.
 * It is parcelled as the URL string followed by one byte for each flag.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ReCustomeBeen implements Parcelable{
    public boolean isImage;
    public String imageUrl;


    public boolean isUpload;

    public ReCustomeBeen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        // Each boolean is stored as one byte, 1 for true and 0 for false. On reading, any non-zero
        // byte counts as true.
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
    }

    public ReCustomeBeen(Parcel in) {
        this.imageUrl = in.readString();
        this.isImage = in.readByte() != 0;
        this.isUpload = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReCustomeBeen> CREATOR = new Parcelable.Creator<ReCustomeBeen>() {
        @Override
        public ReCustomeBeen createFromParcel(Parcel source) {
            return new ReCustomeBeen(source);
        }

        @Override
        public ReCustomeBeen[] newArray(int size) {
            return new ReCustomeBeen[size];
        }
    };
}
