/*
 * Holds a path and a selection flag and can be passed through a Parcel. Only the path is written,
 * so isSelect is false on an object rebuilt from a parcel.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class HumodityBeen implements Parcelable {
    public String path;
    /**
     * Kept for the UI only and not parcelled.
     */
    public boolean isSelect=false;

    public HumodityBeen() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads back the single string written by writeToParcel.
     */
    public HumodityBeen(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<HumodityBeen> CREATOR = new Parcelable.Creator<HumodityBeen>() {
        @Override
        public HumodityBeen[] newArray(int size) {
            return new HumodityBeen[size];
        }

        @Override
        public HumodityBeen createFromParcel(Parcel source) {
            return new HumodityBeen(source);
        }
    };
}
