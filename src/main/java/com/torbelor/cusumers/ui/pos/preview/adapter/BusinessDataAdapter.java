/*
 * Shows BusinessBeen entries as key/value text rows, one row per list entry. setData stores the
 * caller's list without redrawing, so the caller must call notifyDataSetChanged itself, and
 * getCount treats a null list as empty. Each inflated view keeps its two TextViews in a tagged
 * ViewHolder, so recycled views skip findViewById.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.preview.been.BusinessBeen;

import java.util.List;

public class BusinessDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<BusinessBeen> businessBeenList;

    public BusinessDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<BusinessBeen> data) {
        this.businessBeenList = data;
    }

    @Override
    public int getCount() {
        return businessBeenList == null ? 0 : businessBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return businessBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_pos_business_data, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessBeen businessBeen = businessBeenList.get(position);
        // A colon is appended to the key, so key "Name" shows as "Name:".
        holder.keyTexst.setText(businessBeen.key + ":");
        holder.valueText.setText(businessBeen.value);

        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
        TextView valueText;
    }
}
