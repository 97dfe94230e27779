/*
 * Feeds a list view with one text row per AreaBeen, showing its areaName. setData stores the list
 * and getCount reports its size, which is zero while no list is set. getView inflates or recycles
 * a row and binds the name through a cached holder.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.AreaBeen;

import java.util.List;

public class SelectAreaAdapter extends BaseAdapter {

    List<AreaBeen> areaBeenList;

    public SelectAreaAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }



    /**
     * Keeps the caller's list reference and does not refresh anything itself; rows change only
     * after notifyDataSetChanged or a new layout pass.
     */
    public void setData(List<AreaBeen> areaBeenList){
        this.areaBeenList=areaBeenList;
    }

    @Override
    public int getCount() {
        return areaBeenList == null ? 0 : areaBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private LayoutInflater inflater;

    private Context mContext;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so one is inflated and its TextView
        // stored in the tag; a reused row skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_area, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.key_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AreaBeen areaBeen = areaBeenList.get(position);
        viewHolder.nameText.setText(areaBeen.areaName);

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
