/*
 * Carries one trace entry, made of a description, a current state and a time (all strings), across
 * Android Parcels; three state names are defined as constants.
 */
package com.torbelor.cusumers.view.been;

import android.os.Parcel;
import android.os.Parcelable;

public class TraceBeen implements Parcelable{

	/**等待执行*/
	public static final String STATE_DEFAULT="DEFAULT";
	
	/**处理中*/
	public static final String STATE_PROCESSING = "PROCESSING";
	
	/**处理完成*/
	public static final String STATE_COMPLETED = "COMPLETED";
	
	
	public static final Parcelable.Creator<TraceBeen> CREATOR =
			new Parcelable.Creator<TraceBeen>() {

				@Override
				public TraceBeen[] newArray(int size) {
					return new TraceBeen[size];
				}

				@Override
				public TraceBeen createFromParcel(Parcel source) {
					return new TraceBeen(source);
				}
	};
	
	public String description;
	public String currentState;
	public String time;
	
	public TraceBeen(){}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in this order and the Parcel constructor reads them back in the same
		// order; changing only one side would shift every value.
		dest.writeString(description);
		dest.writeString(currentState);
		dest.writeString(time);
	}
	
	public TraceBeen(Parcel in){
		description = in.readString();
		currentState = in.readString();
		time = in.readString();
	}
	
}
