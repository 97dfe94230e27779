/*
 * Holds one tracing record of five string fields and flattens it into a Parcel so it can pass
 * between Android components; CREATOR rebuilds it through the Parcel constructor.
 */
package com.torbelor.cusumers.view.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 监控
 *
 */
public class TraceDataBeen implements Parcelable {
	
	/**等待执行*/
	public static final String STATE_DEFAULT="DEFAULT";
	
	/**处理中*/
	public static final String STATE_PROCESSING = "PROCESSING";
	
	/**处理完成*/
	public static final String STATE_COMPLETED = "COMPLETED";
	
	
	
 
 public static final Parcelable.Creator<TraceDataBeen> CREATOR =
			new Parcelable.Creator<TraceDataBeen>() {

				@Override
				public TraceDataBeen[] newArray(int size) {
					return new TraceDataBeen[size];
				}

				@Override
				public TraceDataBeen createFromParcel(Parcel source) {
					return new TraceDataBeen(source);
				}
	};
	
	public String tracingAddr;
	public String hfstate;
	public String tracingTime;
	public String isApp;
	public String telNo;
	
	public TraceDataBeen(){}

	@Override
	public int describeContents() {
		// Zero means the flattened data holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing starts with hfstate, not with the declaration order; the Parcel constructor
		// reads in exactly this order, so both lists must change together.
		dest.writeString(hfstate);
		dest.writeString(tracingAddr);
		dest.writeString(tracingTime);
		dest.writeString(isApp);
		dest.writeString(telNo);
	}
	
	public TraceDataBeen(Parcel in){
		hfstate = in.readString();
		tracingAddr = in.readString();
		tracingTime = in.readString();
		isApp = in.readString();
		telNo = in.readString();
	}
}
