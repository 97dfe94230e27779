/*
 * Carries a key and value pair with a size, a model id and a type, as five strings that can be
 * parcelled. writeToParcel and the Parcel constructor both handle type before moudelId. That order
 * differs from the field declarations, so it must be kept the same in both methods when fields
 * change.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import android.os.Parcel;
import android.os.Parcelable;

public class MouIdBeen implements Parcelable {
    public String key;
    public String value;
    public String size;
    public String moudelId;
    public String type;

    public MouIdBeen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.size);
        // type comes before moudelId here, matching the read order in the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.moudelId);
    }

    public MouIdBeen(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.size = in.readString();
        this.type = in.readString();
        this.moudelId = in.readString();
    }

    public static final Parcelable.Creator<MouIdBeen> CREATOR = new Parcelable.Creator<MouIdBeen>() {
        @Override
        public MouIdBeen createFromParcel(Parcel source) {
            return new MouIdBeen(source);
        }

        @Override
        public MouIdBeen[] newArray(int size) {
            return new MouIdBeen[size];
        }
    };
}
