/*
 * Describes one file attached to a label: its size as strings, its type, URL, id and link. It
 * implements Parcelable so it can travel inside LableBeen's file list. The Parcel constructor
 * reads the six strings back in the same order writeToParcel writes them, which is not the order
 * the fields are declared in.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LableFileBeen implements Parcelable {
    public String imgWidth;
    public String labelFileType;
    public String labelFileUrl;
    public String imgHeight;
    public String labelFileId;
    public String labelFileLink;

    public LableFileBeen(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * imgWidth and imgHeight are written first and fourth. Any reordering here must be mirrored in
     * the Parcel constructor, or values end up in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgWidth);
        dest.writeString(this.labelFileType);
        dest.writeString(this.labelFileUrl);
        dest.writeString(this.imgHeight);
        dest.writeString(this.labelFileId);
        dest.writeString(this.labelFileLink);
    }

    public LableFileBeen(Parcel in) {
        this.imgWidth = in.readString();
        this.labelFileType = in.readString();
        this.labelFileUrl = in.readString();
        this.imgHeight = in.readString();
        this.labelFileId = in.readString();
        this.labelFileLink = in.readString();
    }

    public static final Parcelable.Creator<LableFileBeen> CREATOR = new Parcelable.Creator<LableFileBeen>() {
        @Override
        public LableFileBeen createFromParcel(Parcel source) {
            return new LableFileBeen(source);
        }

        @Override
        public LableFileBeen[] newArray(int size) {
            return new LableFileBeen[size];
        }
    };
}
