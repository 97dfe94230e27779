/*
 * Holds one article as public string fields plus an int height, and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the same twelve
 * strings in the same order. A field added to one must be added at the same position in the other,
 * or every later field is read from the wrong slot.
 */
package com.torbelor.cusumers.ui.ordinary.home.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleBeen implements Parcelable {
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
    public int height;
    public String url;


    /**
     * Returns 0 because none of the fields holds a file descriptor.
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
     * Android calls this creator to rebuild single instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<ArticleBeen> CREATOR = new Creator<ArticleBeen>() {

        @Override
        public ArticleBeen[] newArray(int size) {

            return new ArticleBeen[size];
        }

        @Override
        public ArticleBeen createFromParcel(Parcel in) {

            return new ArticleBeen(in);
        }
    };

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, so a null that was written
     * comes back as null.
     */
    public ArticleBeen(Parcel in) {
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
     * Empty constructor for filling the public fields directly.
     */
    public ArticleBeen() {

    }


}
