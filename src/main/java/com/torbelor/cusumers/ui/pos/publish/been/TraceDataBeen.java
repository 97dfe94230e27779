/*
 * Holds one key and value string pair and makes it Parcelable, writing and reading the two strings
 * in matching order.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceDataBeen implements Parcelable {

    public String key;
    public String value;

    public static final Creator<TraceDataBeen> CREATOR = new Creator<TraceDataBeen>() {
        @Override
        public TraceDataBeen[] newArray(int size) {
            return new TraceDataBeen[size];
        }

        @Override
        public TraceDataBeen createFromParcel(Parcel in) {
            return new TraceDataBeen(in);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // key must go first and value second because the Parcel constructor reads them in that
        // order; a null string comes back as null.
        dest.writeString(key);
        dest.writeString(value);
    }

    public TraceDataBeen(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public TraceDataBeen() {
    }
}
