/*
 * Records a packaging step with a name, operator, date and a list of attached file entries, and
 * can be parcelled. The strings and the list are written and read in the same order. isFirst is
 * not parcelled, so it comes back false.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;

import java.util.ArrayList;
import java.util.List;

public class PakingBeen implements Parcelable {
    public String name; //包装名
    public String operator;//操作人
    public String date; //日期
    /**
     * Not written to the parcel, so it resets to false on restore.
     */
    public boolean isFirst=false;
    /**
     * The list starts empty instead of null, so the Parcel constructor can fill it in place and
     * writeList always has a list to write.
     */
    public List<PakingFileDataBeen> pakingFileDataBeenList=new ArrayList<>();
    public PakingBeen() {
    }

    public PakingBeen(Parcel in) {
        this.name = in.readString();
        this.operator = in.readString();
        this.date = in.readString();
        // readList appends the elements to the existing list, using the class loader passed here
        // to create them. It must come after the three strings to match the write order.
        in.readList(this.pakingFileDataBeenList, LableBeen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.operator);
        dest.writeString(this.date);
        // writeList writes each element through its own writeToParcel, since the elements are
        // Parcelable.
        dest.writeList(this.pakingFileDataBeenList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PakingBeen> CREATOR = new Creator<PakingBeen>() {
        @Override
        public PakingBeen[] newArray(int size) {
            return new PakingBeen[size];
        }

        @Override
        public PakingBeen createFromParcel(Parcel source) {
            return new PakingBeen(source);
        }
    };
}
