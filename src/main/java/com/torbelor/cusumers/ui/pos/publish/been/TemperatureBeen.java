/*
 * Wraps one path string with a selection flag and makes it Parcelable; writeToParcel and the
 * Parcel constructor each handle path alone.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class TemperatureBeen implements Parcelable {

    public String path;
    public boolean isSelect = false;

    public TemperatureBeen() {
    }

    public TemperatureBeen(Parcel in) {
        path = in.readString();
    }

    public static final Creator<TemperatureBeen> CREATOR = new Creator<TemperatureBeen>() {
        @Override
        public TemperatureBeen[] newArray(int size) {
            return new TemperatureBeen[size];
        }

        @Override
        public TemperatureBeen createFromParcel(Parcel in) {
            return new TemperatureBeen(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only path is written, so isSelect does not survive the trip and a rebuilt instance has
        // isSelect false.
        dest.writeString(path);
    }
}
