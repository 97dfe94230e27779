/*
 * Describes one input field of a label model: its allowed size, name, type code, id, the value the
 * user entered, and any attached pictures or videos as BindDataBeen items. LableLayout reads the
 * type and size to choose a text editor or a picture grid. It writes edited text into value and
 * adds picked media to bindDataBeenList. Parcelling keeps five strings followed by the media list,
 * in the same order both ways.
 */
package com.torbelor.cusumers.ui.ordinary.lable.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;

import java.util.ArrayList;
import java.util.List;

public class LableModelBeen implements Parcelable {

    /**
     * LableLayout parses this with Integer.valueOf to set the text length limit, so for text and
     * number types it must hold an integer string.
     */
    public String labelModelSize;
    public String labelModelName;
    public String labelModelType;
    public String labelModelId;
    /**
     * Trimmed text the user typed; LableLayout's text watcher overwrites it after every edit.
     */
    public String value;
    public List<BindDataBeen> bindDataBeenList = new ArrayList<>();

    public LableModelBeen() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.labelModelSize);
        dest.writeString(this.labelModelName);
        dest.writeString(this.labelModelType);
        dest.writeString(this.labelModelId);
        dest.writeString(this.value);
        dest.writeList(this.bindDataBeenList);
    }

    public LableModelBeen(Parcel in) {
        this.labelModelSize = in.readString();
        this.labelModelName = in.readString();
        this.labelModelType = in.readString();
        this.labelModelId = in.readString();
        this.value = in.readString();
        // Appends to the list made when the field is declared; element classes are resolved
        // through LableBeen's class loader.
        in.readList(this.bindDataBeenList, LableBeen.class.getClassLoader());
    }

    public static final Parcelable.Creator<LableModelBeen> CREATOR = new Parcelable.Creator<LableModelBeen>() {
        @Override
        public LableModelBeen createFromParcel(Parcel source) {
            return new LableModelBeen(source);
        }

        @Override
        public LableModelBeen[] newArray(int size) {
            return new LableModelBeen[size];
        }
    };
}
