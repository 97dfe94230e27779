/*
 * Carries one message's id, content, title, time and url, and can travel in an Intent or Bundle as
 * a Parcelable.
 */
package com.torbelor.cusumers.ui.ordinary.message.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息实体类
 */
public class MessageBeen implements Parcelable {
    public String msgId;
    public String msgContent;
    public String msgTitle;
    public String msgTime;
    public String url;

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<MessageBeen> CREATOR = new Creator<MessageBeen>(){

        @Override
        public MessageBeen[] newArray(int size) {
            return new MessageBeen[size];
        }

        @Override
        public MessageBeen createFromParcel(Parcel source) {
            return new MessageBeen(source);
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in MessageBeen(Parcel): id, content, title,
        // time, url. Changing one without the other shifts every field.
        dest.writeString(msgId);
        dest.writeString(msgContent);
        dest.writeString(msgTitle);
        dest.writeString(msgTime);
        dest.writeString(url);
    }
    public MessageBeen() {
        super();
    }
    public MessageBeen(Parcel in) {
        super();
        msgId=in.readString();
        msgContent=in.readString();
        msgTitle=in.readString();
        msgTime=in.readString();
        url=in.readString();
    }

}
