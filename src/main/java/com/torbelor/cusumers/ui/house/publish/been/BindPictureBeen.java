/*
 * Holds one picture entry, an address string plus an image flag, and flattens it to and from an
 * Android Parcel so it can be passed inside an Intent or Bundle.
 */
package com.torbelor.cusumers.ui.house.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class BindPictureBeen implements Parcelable {
    public String imageUrl;
    public boolean isImage;

    public BindPictureBeen(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeByte((byte) (isImage ? 1 : 0));
    }

    /**
     * Reads fields in the order writeToParcel wrote them, string first and then one byte, where
     * any nonzero byte becomes true.
     */
    public BindPictureBeen(Parcel in) {
        this.imageUrl = in.readString();
        this.isImage = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BindPictureBeen> CREATOR = new Parcelable.Creator<BindPictureBeen>() {
        @Override
        public BindPictureBeen createFromParcel(Parcel source) {
            return new BindPictureBeen(source);
        }

        @Override
        public BindPictureBeen[] newArray(int size) {
            return new BindPictureBeen[size];
        }
    };
}
