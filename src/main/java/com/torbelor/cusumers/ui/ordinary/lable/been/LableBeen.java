/*
 * Holds one label type: its display strings, a quantity, attached file entries and the model
 * fields a user fills in. The object is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, with
 * the two lists in the middle and count last. Because both lists are created when the field is
 * declared, a parcelled object always comes back with non-null lists.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LableBeen implements Parcelable {
    public String labelTypeImg;
    public String labelTypeId;
    public String labelTypeIcon;
    public String sortNumber;
    public String isMore;
    public String labelTypeName;
    public String labelTypePrice;
    public String isPlay;
    /**
     * Quantity for this label type. It starts at 1 for a new instance and is carried through the
     * parcel as its last int.
     */
    public int count=1;


    public List<LableFileBeen> lableFileBeenList = new ArrayList<>();
    /**
     * Declared as an ArrayList rather than a List, unlike the file list, but it is parcelled the
     * same way.
     */
    public ArrayList<LableModelBeen> lableModelBeenList = new ArrayList<>();

    public LableBeen() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelTypeImg);
        dest.writeString(this.labelTypeId);
        dest.writeString(this.labelTypeIcon);
        dest.writeString(this.sortNumber);
        dest.writeString(this.isMore);
        dest.writeString(this.labelTypeName);
        dest.writeString(this.labelTypePrice);
        dest.writeString(this.isPlay);
        // writeList writes each element as a Parcelable, so element classes must be resolvable by
        // the class loader given when reading back.
        dest.writeList(this.lableFileBeenList);
        dest.writeList(this.lableModelBeenList);
        // count is written after both lists, so the reading constructor must also read it last.
        dest.writeInt(this.count);
    }

    /**
     * Reads in write order: eight strings, the file list, the model list, then count.
     */
    public LableBeen(Parcel in) {
        this.labelTypeImg = in.readString();
        this.labelTypeId = in.readString();
        this.labelTypeIcon = in.readString();
        this.sortNumber = in.readString();
        this.isMore = in.readString();
        this.labelTypeName = in.readString();
        this.labelTypePrice = in.readString();
        this.isPlay = in.readString();
        // readList appends to the list that already exists, so that list must be initialised when
        // the field is declared and must not be replaced before this point.
        in.readList(this.lableFileBeenList, LableBeen.class.getClassLoader());
        in.readList(this.lableModelBeenList, LableBeen.class.getClassLoader());
        this.count=in.readInt();
    }

    public static final Parcelable.Creator<LableBeen> CREATOR = new Parcelable.Creator<LableBeen>() {
        @Override
        public LableBeen createFromParcel(Parcel source) {
            return new LableBeen(source);
        }

        @Override
        public LableBeen[] newArray(int size) {
            return new LableBeen[size];
        }
    };
}
