/*
 * Holds one product's display and status fields as strings and makes them Parcelable, so
 * SelectProductAdapter can put a product into an Intent extra for the bind screens.
 */
package com.torbelor.cusumers.ui.pos.bind.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductBeen implements Parcelable{

    public String shopProductName;
    public String shopProductImg;
    public String shopProductTime;
    public String shopProductId;
    public String shopProductState;
    public String isBrief;
    public String shopProductLoation;
    public String isOver;
    public String tracingNum;
    public String productNo;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All ten strings are written in a fixed order, and the Parcel constructor must read them in
     * exactly that order. Parcel stores values by position, so a mismatch would shift every later
     * field. Null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopProductName);
        dest.writeString(this.shopProductImg);
        dest.writeString(this.shopProductTime);
        dest.writeString(this.shopProductId);
        dest.writeString(this.shopProductState);
        dest.writeString(this.isBrief);
        dest.writeString(this.shopProductLoation);
        dest.writeString(this.isOver);
        dest.writeString(this.tracingNum);
        dest.writeString(this.productNo);
    }

    public ProductBeen() {
    }

    public ProductBeen(Parcel in) {
        this.shopProductName = in.readString();
        this.shopProductImg = in.readString();
        this.shopProductTime = in.readString();
        this.shopProductId = in.readString();
        this.shopProductState = in.readString();
        this.isBrief = in.readString();
        this.shopProductLoation = in.readString();
        this.isOver = in.readString();
        this.tracingNum = in.readString();
        this.productNo = in.readString();
    }

    /**
     * The platform uses this when an Intent extra is read back, for example through
     * getParcelableExtra, to rebuild the product with the Parcel constructor.
     */
    public static final Parcelable.Creator<ProductBeen> CREATOR = new Parcelable.Creator<ProductBeen>() {
        @Override
        public ProductBeen[] newArray(int size) {
            return new ProductBeen[size];
        }

        @Override
        public ProductBeen createFromParcel(Parcel source) {
            return new ProductBeen(source);
        }
    };
}
