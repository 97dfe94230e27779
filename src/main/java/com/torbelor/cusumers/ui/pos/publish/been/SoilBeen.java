/*
 * Wraps one path string with a selection flag and makes it Parcelable, but only path crosses the
 * Parcel.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class SoilBeen implements Parcelable {

    public String path;
    public boolean isSelect = false;

    public SoilBeen() {

    }

    public SoilBeen(Parcel in) {
        // isSelect is not read back, so an instance rebuilt from a Parcel starts with its default
        // of false.
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoilBeen> CREATOR = new Creator<SoilBeen>() {
        @Override
        public SoilBeen[] newArray(int size) {
            return new SoilBeen[size];
        }

        @Override
        public SoilBeen createFromParcel(Parcel in) {
            return new SoilBeen(in);
        }
    };
}
