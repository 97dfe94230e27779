/*
 * Carries one news item shown in a flipping view as twelve public strings, and makes it Parcelable
 * so it can travel between components. The field set matches ArticleBeen without its height.
 * writeToParcel and the Parcel constructor share one field order, so editing one without the other
 * shifts every following value.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class FilpperBeen implements Parcelable {
    public String newsThumb;
    public String newsId;
    public String newsContent;
    public String newsTitle;
    public String newsImg;
    public String newsView;
    public String newsDate;
    public String newsType;
    public String newsTag;
    public String newsShare;
    public String userThumbs;
    public String url;


    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(newsThumb);
        dest.writeString(newsId);
        dest.writeString(newsContent);
        dest.writeString(newsTitle);
        dest.writeString(newsImg);
        dest.writeString(newsView);
        dest.writeString(newsDate);
        dest.writeString(newsType);
        dest.writeString(newsTag);
        dest.writeString(newsShare);
        dest.writeString(userThumbs);
        dest.writeString(url);
    }

    /**
     * Creator that Android calls to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<FilpperBeen> CREATOR = new Parcelable.Creator<FilpperBeen>() {

        @Override
        public FilpperBeen[] newArray(int size) {

            return new FilpperBeen[size];
        }

        @Override
        public FilpperBeen createFromParcel(Parcel in) {

            return new FilpperBeen(in);
        }
    };

    /**
     * Restores each string in the write order; a null written for a field is read back as null.
     */
    public FilpperBeen(Parcel in) {
        newsThumb = in.readString();
        newsId = in.readString();
        newsContent = in.readString();
        newsTitle = in.readString();
        newsImg = in.readString();
        newsView = in.readString();
        newsDate = in.readString();
        newsType = in.readString();
        newsTag = in.readString();
        newsShare = in.readString();
        userThumbs = in.readString();
        url = in.readString();
    }

    /**
     * No-argument constructor for setting fields by hand.
     */
    public FilpperBeen() {

    }


}
