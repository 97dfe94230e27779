/*
 * Holds a file url and an uploaded flag and passes through a Parcel as a string followed by one
 * byte for the flag.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFileBeen implements Parcelable {
    public String url; //文件地址
    public boolean isUpload;//是否已经上传
    public ProductFileBeen() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // The boolean is encoded as 1 or 0.
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
    }

    public ProductFileBeen(Parcel in) {
        this.url = in.readString();
        // The read order must match writeToParcel, with url first and then the flag. Any nonzero
        // byte counts as true.
        this.isUpload = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductFileBeen> CREATOR = new Creator<ProductFileBeen>() {
        @Override
        public ProductFileBeen[] newArray(int size) {
            return new ProductFileBeen[size];
        }

        @Override
        public ProductFileBeen createFromParcel(Parcel source) {
            return new ProductFileBeen(source);
        }
    };
}
