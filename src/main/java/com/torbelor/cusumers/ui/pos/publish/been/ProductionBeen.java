/*
 * Records a production step with a name, operator, date and a list of product file entries, and
 * can pass through a Parcel. The three strings and then the list are written and read in that
 * order. isFirst is not parcelled and comes back false.
 */
package com.torbelor.cusumers.ui.pos.publish.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;

import java.util.ArrayList;
import java.util.List;

public class ProductionBeen implements Parcelable {
    public String name;
    public String operator;//操作人
    public String date; //日期
    /**
     * Not parcelled, so it is false on any restored object.
     */
    public boolean isFirst=false;
    /**
     * The list starts non-null so the Parcel constructor can fill it in place and writeList never
     * receives null.
     */
    public List<ProductFileDataBeen> productFileDataBeenList=new ArrayList<>();
    public ProductionBeen() {
    }

    public ProductionBeen(Parcel in) {
        this.name = in.readString();
        this.operator = in.readString();
        this.date = in.readString();
        // readList appends into the already-created list, using the given class loader to build
        // the elements. It must follow the three strings.
        in.readList(this.productFileDataBeenList, LableBeen.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.operator);
        dest.writeString(this.date);
        // Each element is written through its own writeToParcel.
        dest.writeList(this.productFileDataBeenList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductionBeen> CREATOR = new Creator<ProductionBeen>() {
        @Override
        public ProductionBeen[] newArray(int size) {
            return new ProductionBeen[size];
        }

        @Override
        public ProductionBeen createFromParcel(Parcel source) {
            return new ProductionBeen(source);
        }
    };
}
