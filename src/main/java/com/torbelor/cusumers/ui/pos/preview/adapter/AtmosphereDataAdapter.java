/*
 * Feeds a list of AtmosphereBeen items into an AdapterView as single-choice video tabs labelled
 * 视频1, 视频2 and so on. setData must be called with the list and a play ImageView before any row is
 * clicked. The adapter keeps the caller's list and changes its isSelect flags in place. Clicking a
 * row clears every flag, marks that row, shows the play image and calls notifyDataSetChanged so
 * getView recolours every row.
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
import com.torbelor.cusumers.ui.pos.publish.been.AtmosphereBeen;
import com.torbelor.cusumers.utils.ClickUtil;

import java.util.ArrayList;

public class AtmosphereDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Held by reference, so selection changes made here are visible to the caller's list.
     */
    ArrayList<AtmosphereBeen> atmosphereBeenArrayList;
    /**
     * Made visible on every accepted row click; this adapter never hides it.
     */
    ImageView monitorPlayImage;

    public AtmosphereDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<AtmosphereBeen> data, ImageView monitorPlayImage) {
        this.atmosphereBeenArrayList = data;
        this.monitorPlayImage = monitorPlayImage;
    }

    @Override
    public int getCount() {
        return atmosphereBeenArrayList == null ? 0 : atmosphereBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return atmosphereBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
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
        final AtmosphereBeen monitorBeen = atmosphereBeenArrayList.get(position);
        // Colour comes only from the bean's flag, so a recycled view is always recoloured for its
        // new row.
        if (monitorBeen.isSelect) {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blue_line));
        } else {
            holder.keyTexst.setTextColor(mContext.getColor(R.color.blacktext));
        }
        // Label is 1-based: position 0 shows 视频1.
        holder.keyTexst.setText("视频" + (position + 1));
        holder.keyTexst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped whenever ClickUtil.isFastClick() returns false.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Clearing every flag before marking the clicked bean keeps at most one row
                // selected.
                for (int i = 0; i < atmosphereBeenArrayList.size(); i++) {
                    atmosphereBeenArrayList.get(i).isSelect = false;
                }
                monitorPlayImage.setVisibility(View.VISIBLE);
                monitorBeen.isSelect = true;
                AtmosphereDataAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
    }
}
