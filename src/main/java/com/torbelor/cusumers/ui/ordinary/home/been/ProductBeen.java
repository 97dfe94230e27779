/*
 * Holds one label record as six public strings and makes it Parcelable. writeToParcel emits the
 * fields from labelValueReal to labelModelId. The Parcel constructor reads them in that same
 * order, so both lists must stay in step when a field is added or moved.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBeen implements Parcelable {

    public String labelValueReal;
    public String labelValueId;
    public String headImg;
    public String labelTypeId;
    public String userId;
    public String labelModelId;


    /**
     * Returns 0 because nothing in the object is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelValueReal);
        dest.writeString(labelValueId);
        dest.writeString(headImg);
        dest.writeString(labelTypeId);
        dest.writeString(userId);
        dest.writeString(labelModelId);
    }

    /**
     * Creator Android uses to rebuild single records and arrays from a parcel.
     */
    public static final Parcelable.Creator<ProductBeen> CREATOR = new Parcelable.Creator<ProductBeen>() {

        @Override
        public ProductBeen[] newArray(int size) {

            return new ProductBeen[size];
        }

        @Override
        public ProductBeen createFromParcel(Parcel in) {

            return new ProductBeen(in);
        }
    };

    /**
     * Reads the six strings in write order.
     */
    public ProductBeen(Parcel in) {
        labelValueReal=in.readString();
        labelValueId=in.readString();
        headImg=in.readString();
        labelTypeId=in.readString();
        userId=in.readString();
        labelModelId=in.readString();
    }

    /**
     * Empty constructor for direct field assignment.
     */
    public ProductBeen() {

    }
}
