/*
 * Holds a file url and an uploaded flag and can pass through a Parcel. Both fields are written and
 * then read back in the same order.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialsFileBeen implements Parcelable {
    public String url;
    public boolean isUpload;
    public CredentialsFileBeen() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // The boolean is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
    }

    public CredentialsFileBeen(Parcel in) {
        this.url = in.readString();
        // Any nonzero byte counts as true. The read order must stay url first, then the flag, to
        // match writeToParcel.
        this.isUpload = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CredentialsFileBeen> CREATOR = new Creator<CredentialsFileBeen>() {
        @Override
        public CredentialsFileBeen[] newArray(int size) {
            return new CredentialsFileBeen[size];
        }

        @Override
        public CredentialsFileBeen createFromParcel(Parcel source) {
            return new CredentialsFileBeen(source);
        }
    };
}
