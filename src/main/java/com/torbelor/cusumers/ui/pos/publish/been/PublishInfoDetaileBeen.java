/*
 * Describes one file in a publish detail: its url, uploaded and image flags, a cover bitmap, a
 * position index and a link. Only the url, the two flags and the link are parcelled. After
 * restoring, cover is null and current is 0.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PublishInfoDetaileBeen implements Parcelable {
    public String url; //文件地址
    public boolean isUpload;//是否已经上传
    public boolean isImage;//是否是图片类型
    public Bitmap cover;//封面
    /**
     * Not parcelled, so it resets to 0 after a round trip.
     */
    public int current;//当前第几个图片
    public String link;
    public PublishInfoDetaileBeen() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
        // The link is written after the two flag bytes, and the constructor must read it in that
        // same position.
        dest.writeString(this.link);
    }

    public PublishInfoDetaileBeen(Parcel in) {
        this.url = in.readString();
        this.isUpload = in.readByte() != 0;
        // Any nonzero byte is read as true.
        this.isImage = in.readByte() != 0;
        this.link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishInfoDetaileBeen> CREATOR = new Creator<PublishInfoDetaileBeen>() {
        @Override
        public PublishInfoDetaileBeen[] newArray(int size) {
            return new PublishInfoDetaileBeen[size];
        }

        @Override
        public PublishInfoDetaileBeen createFromParcel(Parcel source) {
            return new PublishInfoDetaileBeen(source);
        }
    };
}
