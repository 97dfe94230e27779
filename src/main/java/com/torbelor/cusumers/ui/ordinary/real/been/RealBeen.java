/*
 * Holds one news item's fields as strings and is Parcelable, so single items and lists of them can
 * travel in Intent extras. writeToParcel writes the twelve fields in a fixed order, and the Parcel
 * constructor reads them back in that same order. A field added to one of them must be added at
 * the same position in the other.
 */
package com.torbelor.cusumers.ui.ordinary.real.been;

import android.os.Parcel;
import android.os.Parcelable;

public class RealBeen implements Parcelable {
    public String newsThumb;//新闻点赞数
    public String newsId;//新闻id
    public String newsContent;//新闻内容
    public String newsTitle;//新闻标题
    public String newsImg;//新闻图片地址
    public String newsView;//浏览量
    public String newsDate;
    public String newsType;//新闻类型
    public String newsTag;//新闻标记
    public String newsShare;//分享统计
    public String userThumbs;//是否点击过赞，Y是，N否
    public String url;

    /**
     * Fields start as null; callers fill them in directly.
     */
    public RealBeen() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(newsThumb);
        out.writeString(newsId);
        out.writeString(newsContent);
        out.writeString(newsTitle);
        out.writeString(newsImg);
        out.writeString(newsView);
        out.writeString(newsDate);
        out.writeString(newsType);
        out.writeString(newsTag);
        out.writeString(newsShare);
        out.writeString(userThumbs);
        out.writeString(url);
    }

    /**
     * Used by the Android runtime to rebuild single instances and arrays when reading them from a
     * Parcel.
     */
    public static final Parcelable.Creator<RealBeen> CREATOR = new Parcelable.Creator<RealBeen>() {
        public RealBeen[] newArray(int size) {
            return new RealBeen[size];
        }

        public RealBeen createFromParcel(Parcel in) {
            return new RealBeen(in);
        }
    };

    public RealBeen(Parcel _in) {
        newsThumb = _in.readString();
        newsId = _in.readString();
        newsContent = _in.readString();
        newsTitle = _in.readString();
        newsImg = _in.readString();
        newsView = _in.readString();
        newsDate = _in.readString();
        newsType = _in.readString();
        newsTag = _in.readString();
        newsShare = _in.readString();
        userThumbs = _in.readString();
        url = _in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
