/*
 * Carries a path with a selection flag through a Parcel. Only the path is written, so isSelect is
 * false after restoring.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MonitorBeen implements Parcelable {
    public String path;
    /**
     * The flag is not parcelled.
     */
    public boolean isSelect=false;

    public MonitorBeen() {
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
     * Mirrors writeToParcel by reading one string, the path.
     */
    public MonitorBeen(Parcel in) {
        this.path = in.readString();
    }

    public static final Parcelable.Creator<MonitorBeen> CREATOR = new Parcelable.Creator<MonitorBeen>() {
        @Override
        public MonitorBeen[] newArray(int size) {
            return new MonitorBeen[size];
        }

        @Override
        public MonitorBeen createFromParcel(Parcel source) {
            return new MonitorBeen(source);
        }
    };
}
