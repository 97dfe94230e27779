/*
 * Carries a file entry's url and image flag between components as a Parcelable. The cover bitmap
 * is never written, so a rebuilt instance always has a null cover.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BusinessFileDataBeen implements Parcelable {
	public boolean isImage;
	public Bitmap cover;
	public String url;

	public BusinessFileDataBeen() {
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The url is written before the flag, and the parcel constructor reads them in that same
		// order; changing one side alone would shift every field read back.
		dest.writeString(url);
		dest.writeByte((byte) (isImage ? 1 : 0));     //if isImage == true, byte == 1
	}

	public BusinessFileDataBeen(Parcel in){
		url = in.readString();
		isImage = in.readByte() != 0;     //isImage == true if byte != 0

	}

	/**
	 * Android rebuilds instances through this static CREATOR field, for single objects and for
	 * arrays.
	 */
	public static final Creator<BusinessFileDataBeen> CREATOR  = new Creator<BusinessFileDataBeen>() {
		@Override
		public BusinessFileDataBeen createFromParcel(Parcel in) {
			return new BusinessFileDataBeen(in);
		}
		@Override
		public BusinessFileDataBeen[] newArray(int size) {
			return new BusinessFileDataBeen[size];
		}
	};
}
