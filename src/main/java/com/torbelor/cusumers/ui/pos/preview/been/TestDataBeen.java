/*
 * Carries a key and value string pair as a Parcelable; TestDataAdapter shows each one as a single
 * row.
 */
package com.torbelor.cusumers.ui.pos.preview.been;

import android.os.Parcel;
import android.os.Parcelable;

public class TestDataBeen implements Parcelable {
	public String key;
	public String value;

	public TestDataBeen() {
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Key is written before value, matching the order of reads in the parcel constructor.
		dest.writeString(key);
		dest.writeString(value);
	}

	public TestDataBeen(Parcel in){

		key = in.readString();
		value = in.readString();

	}

	/**
	 * Android rebuilds instances and arrays through this static CREATOR.
	 */
	public static final Creator<TestDataBeen> CREATOR  = new Creator<TestDataBeen>() {
		@Override
		public TestDataBeen createFromParcel(Parcel in) {
			return new TestDataBeen(in);
		}
		@Override
		public TestDataBeen[] newArray(int size) {
			return new TestDataBeen[size];
		}
	};
}
