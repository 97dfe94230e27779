/*
 * Describes one banner entry as eight public strings, including its image size, type and sort
 * number, and makes it Parcelable. Width, height and sort number are kept as strings, so callers
 * must parse them before doing any arithmetic or sorting. Writing and reading follow the same
 * field order, and both lists must change together.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBeen implements Parcelable{
    public String imgWidth;
    public String bannerType;
    public String bannerId;
    public String sortNumber;
    public String bannerUrl;
    public String imgHeight;
    public String bannerImg;
    public String imgType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgWidth);
        dest.writeString(bannerType);
        dest.writeString(bannerId);
        dest.writeString(sortNumber);
        dest.writeString(bannerUrl);
        dest.writeString(imgHeight);
        dest.writeString(bannerImg);
        dest.writeString(imgType);
    }

    /**
     * Creator Android uses to restore a banner or an array of banners from a parcel.
     */
    public static final Parcelable.Creator<BannerBeen> CREATOR = new Parcelable.Creator<BannerBeen>() {

        @Override
        public BannerBeen[] newArray(int size) {

            return new BannerBeen[size];
        }

        @Override
        public BannerBeen createFromParcel(Parcel in) {

            return new BannerBeen(in);
        }
    };
    /**
     * Reads the eight strings in the same sequence writeToParcel emits them.
     */
    public BannerBeen(Parcel in) {

        imgWidth=in.readString();
        bannerType=in.readString();
        bannerId=in.readString();
        sortNumber=in.readString();
        bannerUrl=in.readString();
        imgHeight=in.readString();
        bannerImg=in.readString();
        imgType=in.readString();
    }
    /**
     * No-argument constructor for building a banner field by field.
     */
    public BannerBeen(){

    }

}
