/*
 * Lists the items of one order, each with image, name, price and quantity, plus a button that
 * picks the item for binding. setData takes both the items and their owning order. A click on an
 * item's button reports that order and item to the registered OnResultOrder listener. The order
 * date header appears only above the first row, and the button is disabled when the bought count
 * equals the bound count.
 */
package com.torbelor.cusumers.ui.pos.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderDataBeen;
import com.torbelor.cusumers.ui.ordinary.user.been.OrderNumberBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class OrderDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<OrderDataBeen> orderDataBeenList;
    /**
     * The parent order, passed back with every click so the listener knows which order the item
     * belongs to.
     */
    OrderNumberBeen orderNumberBeen;

    public interface OnResultOrder {
        void OnResult(OrderNumberBeen orderNumberBeen, OrderDataBeen productBeen);
    }

    OnResultOrder onResultOrder;

    public void setOnResultOrder(OnResultOrder onResultOrder) {
        this.onResultOrder = onResultOrder;
    }

    public OrderDataAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<OrderDataBeen> orderDataBeenList, OrderNumberBeen orderNumberBeen) {
        this.orderDataBeenList = orderDataBeenList;
        this.orderNumberBeen = orderNumberBeen;
    }

    @Override
    public int getCount() {
        return orderDataBeenList == null ? 0 : orderDataBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDataBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are not used; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are inflated once per recycled row and reused through the holder stored in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pos_order_data, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.topDateLayout = (RelativeLayout) convertView.findViewById(R.id.top_date_layout);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            viewHolder.imageView = (RoundImageView) convertView.findViewById(R.id.lable_image);
            viewHolder.nametext = (TextView) convertView.findViewById(R.id.lable_name_text);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.lable_price_text);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.lable_number_text);
            viewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            viewHolder.bindBtn = (Button) convertView.findViewById(R.id.bind_button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDataBeen orderDataBeen = orderDataBeenList.get(position);
        // A new listener is set on every bind, so a recycled button reports the item it now shows.
        viewHolder.bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultOrder != null) {
                    onResultOrder.OnResult(orderNumberBeen, orderDataBeen);
                }
            }
        });

        // Only the first row shows the date header; the header's text still comes from each row's
        // own orderTime.
        if (position == 0) {
            viewHolder.topDateLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topDateLayout.setVisibility(View.GONE);
        }
        //如果购买数量等于已绑定数量 按钮禁用
        if (orderDataBeen.orderDetaiCount.equals(orderDataBeen.bindNum)) {
            // Counts are compared as strings, so "2" and "02" differ. When they match, the button
            // reads 已绑定 and is disabled; otherwise it reads 选择 and is enabled.
            viewHolder.bindBtn.setText("已绑定");
            viewHolder.bindBtn.setEnabled(false);
        } else {
            viewHolder.bindBtn.setText("选择");
            viewHolder.bindBtn.setEnabled(true);
        }


        viewHolder.dateText.setText("下单时间：" + orderDataBeen.orderTime);
        viewHolder.nametext.setText(orderDataBeen.labelTypeName);
        viewHolder.priceText.setText("￥" + orderDataBeen.orderDetaiPrice);
        viewHolder.numberText.setText("购买数量" + orderDataBeen.orderDetaiCount);
        // Skips the image load once the hosting activity is destroyed.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(orderDataBeen.labelTypeImg).into(viewHolder.imageView);
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout topDateLayout;
        TextView dateText;
        RoundImageView imageView;
        TextView nametext;
        TextView priceText;
        TextView numberText;
        LinearLayout contentLayout;
        Button bindBtn;
    }
}
