/*
 * Holds a single path plus a selection flag and can travel through a Parcel. Only the path is
 * written, so isSelect comes back false after a round trip.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class AtmosphereBeen implements Parcelable {
    public String path;
    /**
     * A UI-side flag that is not parcelled.
     */
    public boolean isSelect=false;

    public AtmosphereBeen() {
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
     * Reads the one string that writeToParcel writes. Any field added to the parcel must be read
     * here in the same position.
     */
    public AtmosphereBeen(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<AtmosphereBeen> CREATOR = new Parcelable.Creator<AtmosphereBeen>() {
        @Override
        public AtmosphereBeen[] newArray(int size) {
            return new AtmosphereBeen[size];
        }

        @Override
        public AtmosphereBeen createFromParcel(Parcel source) {
            return new AtmosphereBeen(source);
        }
    };
}
