/*
 * Holds one location entry, made of a type, a name and four area strings, so it can be passed
 * between Android components through a Parcel.
 */
package com.torbelor.cusumers.ui.ordinary.location.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationBeen implements Parcelable {
    public int mType;

    public String mName;

    public String areaCode;

    public String areaPcode;

    public String areaName;

    public String areaUuid;

    /**
     * Android uses this creator to rebuild single entries and arrays of entries when it reads them
     * back from a Parcel.
     */
    public static final Creator<LocationBeen> CREATOR = new Creator<LocationBeen>() {
        @Override
        public LocationBeen[] newArray(int size) {
            return new LocationBeen[size];
        }

        @Override
        public LocationBeen createFromParcel(Parcel source) {
            return new LocationBeen(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, where mName
        // also comes before mType; changing only one side would misread every field after it.
        dest.writeString(this.mName);
        dest.writeInt(this.mType);
        dest.writeString(this.areaCode);
        dest.writeString(this.areaPcode);
        dest.writeString(this.areaName);
        dest.writeString(this.areaUuid);
    }

    /**
     * This empty constructor lets callers build an entry and then set its public fields directly.
     */
    public LocationBeen() {
    }

    public LocationBeen(Parcel source) {
        this.mName = source.readString();
        this.mType = source.readInt();
        this.areaCode = source.readString();
        this.areaPcode = source.readString();
        this.areaName = source.readString();
        this.areaUuid = source.readString();
    }
}
