/*
 * Turns a list of SaleDataBeen records into item_product_data rows that show a name, a sale count
 * and an order count. setData only stores the list reference, so callers must call
 * notifyDataSetChanged to redraw. getView reuses rows through a ViewHolder kept in the view's tag
 * and hides the row's "view" child on the last row.
 */
package com.torbelor.cusumers.ui.pos.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.user.been.SaleDataBeen;

import java.util.List;

public class SaleDataAdapter extends BaseAdapter {

    List<SaleDataBeen> saleDataBeenList;
    private LayoutInflater inflater;
    private Context mContext;

    public SaleDataAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<SaleDataBeen> data) {
        this.saleDataBeenList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, but getItem and getView expect a non-null list.
        return saleDataBeenList == null ? 0 : saleDataBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return saleDataBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_data, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.saleText = (TextView) convertView.findViewById(R.id.sale_text);
            viewHolder.orderText = (TextView) convertView.findViewById(R.id.order_text);
            viewHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SaleDataBeen saleDataBeen = saleDataBeenList.get(position);
        viewHolder.nameText.setText(saleDataBeen.productName);
        // The counts arrive as strings. new Double parses them, throwing NumberFormatException on
        // empty or non-numeric text, and intValue drops the fraction, so "12.7" is shown as 12.
        viewHolder.saleText.setText(new Double(saleDataBeen.saleNumber).intValue() + "");
        viewHolder.orderText.setText(new Double(saleDataBeen.orderNumber).intValue() + "");

        // The last row hides this view. The else branch shows it again because a reused row may
        // have been hidden before.
        if (position + 1 == saleDataBeenList.size()) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        View view;
        TextView nameText;
        TextView saleText;
        TextView orderText;
    }

}
