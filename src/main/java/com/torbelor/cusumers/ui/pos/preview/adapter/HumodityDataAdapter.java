/*
 * Lists HumodityBeen items as single-choice video tabs named 视频1, 视频2 and so on. setData supplies
 * the list, kept by reference, and a play ImageView; both must be set before a row is clicked. A
 * click clears isSelect on every item, sets it on the clicked one, makes the play image visible
 * and calls notifyDataSetChanged so each row is redrawn blue or black from its flag. Unlike
 * AtmosphereDataAdapter, clicks are not filtered through ClickUtil.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.HumodityBeen;

import java.util.ArrayList;

public class HumodityDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    ArrayList<HumodityBeen> humodityBeenArrayList;
    ImageView monitorPlayImage;

    public HumodityDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<HumodityBeen> data, ImageView monitorPlayImage) {
        this.humodityBeenArrayList = data;
        this.monitorPlayImage = monitorPlayImage;
    }

    @Override
    public int getCount() {
        return humodityBeenArrayList == null ? 0 : humodityBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return humodityBeenArrayList.get(position);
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
            convertView = inflater.inflate(R.layout.item_monitor_pos_data, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Captured by the click listener set below; each bind installs a new listener, so a
        // recycled view always targets the bean it now shows.
        final HumodityBeen monitorBeen = humodityBeenArrayList.get(position);
        if (monitorBeen.isSelect) {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blue_line));
        } else {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blacktext));
        }
        // Label is 1-based: position 2 shows 视频3.
        holder.keyTexst.setText("视频" + (position + 1));
        holder.keyTexst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is reset before the clicked bean is marked, so only one item stays
                // selected.
                for (int i = 0; i < humodityBeenArrayList.size(); i++) {
                    humodityBeenArrayList.get(i).isSelect = false;
                }
                monitorPlayImage.setVisibility(View.VISIBLE);
                monitorBeen.isSelect = true;
                HumodityDataAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
    }
}
