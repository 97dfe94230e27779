/*
 * Holds one order line item as strings: label type, count, amount, unit price, total, time, ids,
 * bind number and play state. It can travel through a Parcel, and OrderNumberBeen carries a list
 * of these.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDataBeen implements Parcelable {

    public String labelTypeImg;//图片
    public String orderDetaiCount;//订单数量
    public String orderDetaiAmount;//标签数量
    public String labelTypeName;//标签类型
    public String orderDetaiPrice;//订单单价
    public String orderTime;//下单时间
    public String allPrice;
    public String labelTypeId;//标签类型编码
    public String orderDetailId;//订单明细编号
    public String bindNum;//绑定码
    public String isPlay;//播放状态


    public OrderDataBeen(){}

    /**
     * Eleven strings are read in the order writeToParcel writes them. Both methods must change
     * together, because a Parcel carries no field names and a mismatch silently moves values into
     * the wrong fields.
     */
    public OrderDataBeen(Parcel in) {
        labelTypeImg = in.readString();
        orderDetaiCount = in.readString();
        orderDetaiAmount = in.readString();
        labelTypeName=in.readString();
        orderDetaiPrice=in.readString();
        orderTime=in.readString();
        allPrice=in.readString();
        labelTypeId=in.readString();
        orderDetailId=in.readString();
        bindNum=in.readString();
        isPlay=in.readString();
    }

    public static final Creator<OrderDataBeen> CREATOR = new Creator<OrderDataBeen>() {
        @Override
        public OrderDataBeen createFromParcel(Parcel in) {
            return new OrderDataBeen(in);
        }

        @Override
        public OrderDataBeen[] newArray(int size) {
            return new OrderDataBeen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null fields are allowed: writeString records a null, and readString returns null again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labelTypeImg);
        dest.writeString(orderDetaiCount);
        dest.writeString(orderDetaiAmount);
        dest.writeString(labelTypeName);
        dest.writeString(orderDetaiPrice);
        dest.writeString(orderTime);
        dest.writeString(allPrice);
        dest.writeString(labelTypeId);
        dest.writeString(orderDetailId);
        dest.writeString(bindNum);
        dest.writeString(isPlay);
    }
}
