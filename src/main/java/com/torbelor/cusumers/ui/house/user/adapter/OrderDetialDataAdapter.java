/*
 * Lists order line items in a list view with each item's name, unit price, quantity and image. A
 * footer with the total shows on the last row. When edit mode is on, every row shows a button that
 * opens BindDataActivity. setEdit and setData only store values and notify nothing, so rows
 * already on screen change only after the list view is refreshed. Rows are inflated once from
 * item_order_detail_data, and their children are cached in a ViewHolder kept in the row's tag.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.torbelor.cusumers.ui.house.user.BindDataActivity;
import com.torbelor.cusumers.ui.house.user.been.OrderDataBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class OrderDetialDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs. getCount then reports zero rows, so getView never reads it while
     * null.
     */
    List<OrderDataBeen> orderDataBeenList;
    /**
     * Read on every getView, so one flag governs the bind button on all rows.
     */
    boolean isEdit = false;

    public OrderDetialDataAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEdit(boolean isEditAdapter) {
        isEdit = isEditAdapter;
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
            convertView = inflater.inflate(R.layout.item_order_detail_data, parent, false);
            holder = new ViewHolder();
            holder.imageView = (RoundImageView) convertView.findViewById(R.id.lable_image);
            holder.nametext = (TextView) convertView.findViewById(R.id.lable_name_text);
            holder.priceText = (TextView) convertView.findViewById(R.id.lable_price_text);
            holder.numberText = (TextView) convertView.findViewById(R.id.lable_number_text);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottm_price_layout);
            holder.allPriceText = (TextView) convertView.findViewById(R.id.all_price_text);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.content_layout);
            holder.bindBtn = (Button) convertView.findViewById(R.id.bind_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderDataBeen orderDataBeen = orderDataBeenList.get(position);
        // Only the last row of the list shows the footer. For example, with three items it appears
        // on row 2. With one item, row 0 is the last row and shows the footer.
        if (position == 0 && orderDataBeenList.size() > 1) {
            // With two items, row 0 hides the footer here and row 1 shows it in the next branch.
            holder.bottomLayout.setVisibility(View.GONE);
        } else if (position + 1 == orderDataBeenList.size()) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because a recycled row keeps its earlier state. A
        // listener left from edit mode stays on the button, but the button is hidden when editing
        // is off.
        if (isEdit) {
            holder.bindBtn.setVisibility(View.VISIBLE);
            holder.bindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row's button sends the same intent with no extras, using the context
                    // passed to the constructor.
                    mContext.startActivity(new Intent(mContext, BindDataActivity.class));
                }
            });
        } else {
            holder.bindBtn.setVisibility(View.GONE);
        }
        // The total comes from this row's own entry, so the footer shows the last entry's
        // allPrice.
        holder.allPriceText.setText("￥" + orderDataBeen.allPrice);

        holder.nametext.setText(orderDataBeen.lableName);
        holder.priceText.setText("￥" + orderDataBeen.lablePrice);
        // The quantity follows the fixed label directly, with no separator.
        holder.numberText.setText("购买数量" + orderDataBeen.lableNumber);
        // Glide replaces any pending load on the reused image view.
        Glide.with(mContext).load(orderDataBeen.imageUrl).into(holder.imageView);

        return convertView;
    }

    class ViewHolder {
        RoundImageView imageView;
        TextView nametext;
        TextView priceText;
        TextView numberText;
        RelativeLayout bottomLayout;
        TextView allPriceText;
        LinearLayout contentLayout;
        Button bindBtn;

    }
}
