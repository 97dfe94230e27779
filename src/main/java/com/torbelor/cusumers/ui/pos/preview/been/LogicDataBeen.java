/*
 * Carries a key and value string pair as a Parcelable, so it can travel between components inside
 * a Bundle or Intent.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

import android.os.Parcel;
import android.os.Parcelable;

public class LogicDataBeen implements Parcelable {
	public String key;
	public String value;

	public LogicDataBeen() {
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel constructor reads back key then value, matching this order exactly.
		dest.writeString(key);
		dest.writeString(value);
	}

	public LogicDataBeen(Parcel in){

		key = in.readString();
		value = in.readString();

	}

	/**
	 * Android needs this static CREATOR to rebuild items and arrays from a Parcel.
	 */
	public static final Creator<LogicDataBeen> CREATOR  = new Creator<LogicDataBeen>() {
		@Override
		public LogicDataBeen createFromParcel(Parcel in) {
			return new LogicDataBeen(in);
		}
		@Override
		public LogicDataBeen[] newArray(int size) {
			return new LogicDataBeen[size];
		}
	};
}
