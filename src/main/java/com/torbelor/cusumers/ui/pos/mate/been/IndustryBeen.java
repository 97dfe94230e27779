/*
 * Holds one dictionary detail entry as seven strings plus an isSelect flag, and can be packed into
 * a Parcel. writeToParcel writes the seven strings in declaration order followed by one byte, and
 * the Parcel constructor reads them back in exactly that order. Adding, removing or reordering a
 * field means changing both methods in step, or every later value shifts into the wrong field.
 */
package com.torbelor.cusumers.ui.pos.mate.been;

import android.os.Parcel;
import android.os.Parcelable;

public class IndustryBeen implements Parcelable {

    public String dictionariesdetailUuid;
    public String dictionariesdetailValue;
    public String dictionariesUuid;
    public String dictionariesdetaiSort;
    public String dictionariesNo;
    public String dictionariesdetailDesc;
    /**
     * Kept and parcelled as a String, not a boolean, so its text travels unchanged.
     */
    public String isEnable;
    /**
     * The only field that is not a string. It is written last as a single byte, 1 for true and 0
     * for false.
     */
    public boolean isSelect;
    public IndustryBeen(){

    }

    public IndustryBeen(Parcel in) {
        dictionariesdetailUuid = in.readString();
        dictionariesdetailValue = in.readString();
        dictionariesUuid = in.readString();
        dictionariesdetaiSort = in.readString();
        dictionariesNo = in.readString();
        dictionariesdetailDesc = in.readString();
        isEnable = in.readString();
        // Any nonzero byte reads as true.
        isSelect = in.readByte() != 0;
    }

    public static final Creator<IndustryBeen> CREATOR = new Creator<IndustryBeen>() {
        @Override
        public IndustryBeen[] newArray(int size) {
            return new IndustryBeen[size];
        }

        @Override
        public IndustryBeen createFromParcel(Parcel in) {
            return new IndustryBeen(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dictionariesdetailUuid);
        dest.writeString(dictionariesdetailValue);
        dest.writeString(dictionariesUuid);
        dest.writeString(dictionariesdetaiSort);
        dest.writeString(dictionariesNo);
        dest.writeString(dictionariesdetailDesc);
        dest.writeString(isEnable);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
