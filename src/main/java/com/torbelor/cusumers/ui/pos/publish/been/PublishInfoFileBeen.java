/*
 * Describes one file for publishing: its url, uploaded and image flags, and a cover bitmap. The
 * url and the two flags pass through a Parcel, while cover does not and is null after restoring.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PublishInfoFileBeen implements Parcelable {
    public String url; //文件地址
    public boolean isUpload;//是否已经上传
    public boolean isImage;//是否是图片类型
    /**
     * Held in memory only and not parcelled.
     */
    public Bitmap cover;//封面
    public PublishInfoFileBeen() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeByte(this.isUpload ? (byte) 1 : (byte) 0);
        // The flags are written as single bytes, upload first and then image. The constructor
        // reads them back in that order.
        dest.writeByte(this.isImage ? (byte) 1 : (byte) 0);
    }

    public PublishInfoFileBeen(Parcel in) {
        this.url = in.readString();
        // Any nonzero byte counts as true.
        this.isUpload = in.readByte() != 0;
        this.isImage = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PublishInfoFileBeen> CREATOR = new Creator<PublishInfoFileBeen>() {
        @Override
        public PublishInfoFileBeen[] newArray(int size) {
            return new PublishInfoFileBeen[size];
        }

        @Override
        public PublishInfoFileBeen createFromParcel(Parcel source) {
            return new PublishInfoFileBeen(source);
        }
    };
}
