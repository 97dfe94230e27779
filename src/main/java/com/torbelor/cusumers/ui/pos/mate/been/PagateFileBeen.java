/*
 * Holds a file url and an isUpload flag that can be packed into a Parcel. PagateFileAdapter treats
 * an entry with isUpload true as its upload cell. The url and then one flag byte are written and
 * read in the same order.
 */
package com.torbelor.cusumers.ui.pos.mate.been;

import android.os.Parcel;
import android.os.Parcelable;

public class PagateFileBeen implements Parcelable {
    public static final Creator<PagateFileBeen> CREATOR = new Creator<PagateFileBeen>() {
        @Override
        public PagateFileBeen[] newArray(int size) {
            return new PagateFileBeen[size];
        }

        @Override
        public PagateFileBeen createFromParcel(Parcel in) {
            return new PagateFileBeen(in);
        }
    };
    public String url;
    public boolean isUpload;

    public PagateFileBeen() {
    }

    public PagateFileBeen(Parcel in) {
        url = in.readString();
        // Any nonzero byte reads as true, and only 0 or 1 is written.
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
