/*
 * Holds one order header and its list of OrderDataBeen line items, and can cross a Parcel. The
 * header strings cover type, delivery, logistics, consignee, payment and remaining pay time.
 * writeToParcel emits sixteen strings and then the list, and the Parcel constructor reads them
 * back in that same order.
 */
package com.torbelor.cusumers.ui.ordinary.user.been;

import android.os.Parcel;
import android.os.Parcelable;

import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;

import java.util.ArrayList;
import java.util.List;

public class OrderNumberBeen implements Parcelable {

    //驿站类型
    public String orderType;
    //送达时间
    public String deliverTime;
    //订单号
    public String orderId;
    //标签数量
    public String orderCount;
    //物流编码
    public String logisticsCode;
    //订单状态
    public String orderState;
    //收货人姓名
    public String consigneeName;
    //收货人电话
    public String consigneeTelno;
    public String deliverState;
    //快递名称
    public String logisticsName;
    //订单金额
    public String orderAmount;
    //下单时间
    public String orderTime;
    //支付方式
    public String payMethod;
    //物流单号
    public String logisticsNo;
    //收货人地址
    public  String consigneeAddr;
    //    支付剩余时间
    public  String paySurplusTime;
//订单明细集合
    public List<OrderDataBeen> orderDataBeenList=new ArrayList<>();



    public OrderNumberBeen(){}

    public OrderNumberBeen(Parcel in) {
        orderType = in.readString();
        deliverTime = in.readString();
        orderId = in.readString();
        orderCount = in.readString();
        logisticsCode=in.readString();
        orderState=in.readString();
        consigneeName=in.readString();
        consigneeTelno=in.readString();
        deliverState=in.readString();
        logisticsName=in.readString();
        orderAmount=in.readString();
        orderTime=in.readString();
        payMethod=in.readString();
        logisticsNo=in.readString();
        consigneeAddr=in.readString();
        paySurplusTime=in.readString();
        // The list is read last because it is written last; readList appends into the list the
        // field initializer created, which has already run before this constructor body.
        in.readList(orderDataBeenList, LableBeen.class.getClassLoader());
    }

    public static final Creator<OrderNumberBeen> CREATOR = new Creator<OrderNumberBeen>() {
        @Override
        public OrderNumberBeen createFromParcel(Parcel in) {
            return new OrderNumberBeen(in);
        }

        @Override
        public OrderNumberBeen[] newArray(int size) {
            return new OrderNumberBeen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderType);
        dest.writeString(deliverTime);
        dest.writeString(orderId);
        dest.writeString(orderCount);
        dest.writeString(logisticsCode);
        dest.writeString(orderState);
        dest.writeString(consigneeName);
        dest.writeString(consigneeTelno);
        dest.writeString(deliverState);
        dest.writeString(logisticsName);
        dest.writeString(orderAmount);
        dest.writeString(orderTime);
        dest.writeString(payMethod);
        dest.writeString(logisticsNo);
        dest.writeString(consigneeAddr);
        dest.writeString(paySurplusTime);
        // writeList writes each element as a value, so every item must be Parcelable or another
        // type a Parcel accepts; OrderDataBeen is Parcelable.
        dest.writeList(orderDataBeenList);
    }
}
