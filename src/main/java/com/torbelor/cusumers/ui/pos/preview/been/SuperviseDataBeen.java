/*
 * Carries a key and value string pair as a Parcelable, so lists of them can be passed between
 * components.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

import android.os.Parcel;
import android.os.Parcelable;

public class SuperviseDataBeen implements Parcelable {
	public String key;
	public String value;

	public SuperviseDataBeen() {
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is key then value, and the parcel constructor reads them in the same
		// order.
		dest.writeString(key);
		dest.writeString(value);
	}

	public SuperviseDataBeen(Parcel in){
		key = in.readString();
		value = in.readString();
	}

	/**
	 * Required static CREATOR through which Android rebuilds instances and arrays.
	 */
	public static final Creator<SuperviseDataBeen> CREATOR  = new Creator<SuperviseDataBeen>() {
		@Override
		public SuperviseDataBeen createFromParcel(Parcel in) {
			return new SuperviseDataBeen(in);
		}
		@Override
		public SuperviseDataBeen[] newArray(int size) {
			return new SuperviseDataBeen[size];
		}
	};
}
