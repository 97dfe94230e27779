/*
 * Holds one home-page product entry as nine public strings and makes it Parcelable. Its first six
 * fields and their order match ProductBeen, followed by isBrief, goodsId and tracingSource.
 * Writing and reading use one shared sequence, so any new field must go at the same position in
 * both methods, or later values land in the wrong fields.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductHomeBeen implements Parcelable {

    public String labelValueReal;
    public String labelValueId;
    public String headImg;
    public String labelTypeId;
    public String userId;
    public String labelModelId;
    public String isBrief;
    public String goodsId;
    public String tracingSource;


    /**
     * Returns 0; no field holds a file descriptor.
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
        dest.writeString(isBrief);
        dest.writeString(goodsId);
        dest.writeString(tracingSource);
    }

    /**
     * Creator that Android calls to restore entries and arrays from a parcel.
     */
    public static final Parcelable.Creator<ProductHomeBeen> CREATOR = new Parcelable.Creator<ProductHomeBeen>() {

        @Override
        public ProductHomeBeen[] newArray(int size) {

            return new ProductHomeBeen[size];
        }

        @Override
        public ProductHomeBeen createFromParcel(Parcel in) {

            return new ProductHomeBeen(in);
        }
    };

    /**
     * Reads all nine strings back in the sequence they were written.
     */
    public ProductHomeBeen(Parcel in) {
        labelValueReal=in.readString();
        labelValueId=in.readString();
        headImg=in.readString();
        labelTypeId=in.readString();
        userId=in.readString();
        labelModelId=in.readString();
        isBrief=in.readString();
        goodsId=in.readString();
        tracingSource=in.readString();
    }

    /**
     * No-argument constructor for filling fields directly.
     */
    public ProductHomeBeen() {

    }
}
