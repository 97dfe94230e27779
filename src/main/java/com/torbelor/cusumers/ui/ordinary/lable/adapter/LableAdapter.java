/*
 * Shows label categories as rows of a name and a circular icon, with Glide fetching the icon from
 * labelTypeIcon. Rows reuse recycled views through a ViewHolder kept in the view's tag.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;
import com.torbelor.cusumers.view.CircleImageView;

import java.util.List;

public class LableAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<LableBeen> lableBeenList;
    public LableAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);

    }

    public void setData(List<LableBeen> lableBeenList) {
        this.lableBeenList = lableBeenList;
    }

    @Override
    public int getCount() {
        // A null list before setData counts as zero rows.
        return lableBeenList == null ? 0 : lableBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder caches the findViewById results, so recycled rows skip those lookups.
            convertView = inflater.inflate(R.layout.item_lable_data, parent, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.menu_name_text);
            holder.imageView = convertView.findViewById(R.id.menu_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LableBeen lableBeen = lableBeenList.get(position);
        holder.nameText.setText(lableBeen.labelTypeName);
        // Glide.with rejects a destroyed Activity, so the icon load is skipped in that case. The
        // context must be an Activity, or this cast fails.
        if(!((Activity) mContext).isDestroyed()){

            Glide.with(mContext).load(lableBeen.labelTypeIcon).into(holder.imageView);

        }

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        CircleImageView imageView;

    }
}
