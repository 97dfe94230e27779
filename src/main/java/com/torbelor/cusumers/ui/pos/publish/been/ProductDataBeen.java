/*
 * A key and value string pair that can travel through a Parcel as two strings, key first.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductDataBeen implements Parcelable {
    public String key;
    public String value;

    public ProductDataBeen() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }


    /**
     * Reads key and then value, the same order writeToParcel uses.
     */
    public ProductDataBeen(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ProductDataBeen> CREATOR = new Parcelable.Creator<ProductDataBeen>() {
        @Override
        public ProductDataBeen[] newArray(int size) {
            return new ProductDataBeen[size];
        }

        @Override
        public ProductDataBeen createFromParcel(Parcel source) {
            return new ProductDataBeen(source);
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning there are no special contents such as file descriptors.
        return 0;
    }
}
