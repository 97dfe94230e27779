/*
 * Carries a preview entry's url and image flag as a Parcelable. The cover Bitmap is left out of
 * the parcel and stays null in every rebuilt copy, so a receiver must obtain it again itself.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class PreviewDataBeen implements Parcelable {
	public boolean isImage;
	public Bitmap cover;
	public String url;

	public PreviewDataBeen() {
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The url goes first and the flag byte second; the constructor below must read them in
		// this exact order.
		dest.writeString(url);
		dest.writeByte((byte) (isImage ? 1 : 0));     //if isImage == true, byte == 1
	}

	public PreviewDataBeen(Parcel in){
		url = in.readString();
		isImage = in.readByte() != 0;     //isImage == true if byte != 0

	}

	/**
	 * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
	 */
	public static final Creator<PreviewDataBeen> CREATOR  = new Creator<PreviewDataBeen>() {
		@Override
		public PreviewDataBeen createFromParcel(Parcel in) {
			return new PreviewDataBeen(in);
		}
		@Override
		public PreviewDataBeen[] newArray(int size) {
			return new PreviewDataBeen[size];
		}
	};
}
