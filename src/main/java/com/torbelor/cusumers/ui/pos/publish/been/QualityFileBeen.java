/*
 * Carries a file URL and an upload flag across Android components as a Parcel, and writing and
 * reading use the same field order.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class QualityFileBeen implements Parcelable {
    public String url;
    public boolean isUpload = false;

    public static final Creator<QualityFileBeen> CREATOR = new Creator<QualityFileBeen>() {
        @Override
        public QualityFileBeen[] newArray(int size) {
            return new QualityFileBeen[size];
        }

        @Override
        public QualityFileBeen createFromParcel(Parcel in) {
            return new QualityFileBeen(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // The flag travels as one byte, 1 for true and 0 for false, and is written after url so
        // the Parcel constructor reads it second.
        dest.writeByte((byte) (isUpload ? 1 : 0));
    }

    public QualityFileBeen(Parcel in) {
        this.url = in.readString();
        this.isUpload = in.readByte() != 0;
    }

    public QualityFileBeen() {
    }
}
