/*
 * Carries one bound file entry, its url and its upload and image flags, through a Parcel so it can
 * travel in Intent extras or saved state.
 */
package com.torbelor.cusumers.ui.pos.bind.been;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BindFileBeen implements Parcelable {

    public String url;
    public boolean isUpload;
    public boolean isImage;
    public Bitmap bitmap;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only url and the two flags are written, in the same order the Parcel constructor reads them
     * back. bitmap is not written to the parcel, so a copy rebuilt from a Parcel has a null
     * bitmap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
    }

    public BindFileBeen() {
    }

    public BindFileBeen(Parcel in) {
        this.url = in.readString();
        this.isUpload = in.readByte() != 0;
        this.isImage = in.readByte() != 0;
    }

    public static final Parcelable.Creator<BindFileBeen> CREATOR = new Parcelable.Creator<BindFileBeen>() {
        @Override
        public BindFileBeen[] newArray(int size) {
            return new BindFileBeen[size];
        }

        @Override
        public BindFileBeen createFromParcel(Parcel source) {
            return new BindFileBeen(source);
        }
    };
}
