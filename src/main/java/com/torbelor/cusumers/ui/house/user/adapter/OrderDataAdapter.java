/*
 * Lists order line items in a list view, each row showing an item's name, unit price, quantity and
 * image. A header with the order time and a footer with the total price are shown or hidden by
 * position alone. Neither depends on any entry field. setData keeps the caller's list by
 * reference. Rows are inflated once from item_order_data, with their children cached in a
 * ViewHolder in the row's tag.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class OrderDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs. getCount then reports zero rows, and getView is not reached.
     */
    List<OrderDataBeen> orderDataBeenList;

    public OrderDataAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<OrderDataBeen> orderDataBeens) {
        orderDataBeenList = orderDataBeens;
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_order_data, parent, false);
            holder = new ViewHolder();
            holder.topDateLayout = (RelativeLayout) convertView.findViewById(R.id.top_date_layout);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.imageView = (RoundImageView) convertView.findViewById(R.id.lable_image);
            holder.nametext = (TextView) convertView.findViewById(R.id.lable_name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.lable_price_text);
            holder.numberText = (TextView) convertView.findViewById(R.id.lable_number_text);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottm_price_layout);
            holder.allPriceText = (TextView) convertView.findViewById(R.id.all_price_text);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The list size used below is read at bind time, so the header and footer placement
        // follows the list as it is when each row is drawn.
        OrderDataBeen orderDataBeen = orderDataBeenList.get(position);
        // Row 0 shows only the header, the last row only the footer, and middle rows neither. With
        // three items, row 1 shows neither. With one item the first branch wins and also shows
        // the footer. Both layouts are set in every branch because recycled rows keep the
        // earlier state.
        if (position == 0) {
            holder.topDateLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(orderDataBeenList.size() == 1 ? View.VISIBLE : View.GONE);
        } else if (position + 1 == orderDataBeenList.size()) {
            holder.topDateLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topDateLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // Date and total are written on every row, even where hidden, from that row's own entry.
        // So the visible header shows row 0's date and the footer shows the last row's allPrice.
        holder.dateText.setText("下单时间：" + orderDataBeen.date);
        // allPrice is concatenated as-is after the yuan sign, with no number formatting.
        holder.allPriceText.setText("￥" + orderDataBeen.allPrice);

        holder.nametext.setText(orderDataBeen.lableName);
        holder.priceText.setText("￥" + orderDataBeen.lablePrice);
        // The quantity is appended straight after the fixed label with no separator.
        holder.numberText.setText("购买数量" + orderDataBeen.lableNumber);
        // Glide replaces any earlier load on this recycled image view.
        Glide.with(mContext).load(orderDataBeen.imageUrl).into(holder.imageView);

        return convertView;
    }

    class ViewHolder {
        RelativeLayout topDateLayout;
        TextView dateText;
        RoundImageView imageView;
        TextView nametext;
        TextView priceText;
        TextView numberText;
        RelativeLayout bottomLayout;
        TextView allPriceText;
        LinearLayout contentLayout;

    }
}
