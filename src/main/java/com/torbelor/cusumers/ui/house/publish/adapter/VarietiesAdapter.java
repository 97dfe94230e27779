/*
 * Renders VarietiesBeen items as selectable buttons from item_varieties, each labelled with the
 * item's name and styled by its isSelect flag. SelectVarietiesActivity builds the list and sets it
 * before attaching the adapter to its grid, so the first draw needs no notify. The list is held by
 * reference, and a null list counts as empty.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.VarietiesBeen;

import java.util.List;

public class VarietiesAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<VarietiesBeen> varietiesBeenList;
    public VarietiesAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list rather than a copy, with no notify; later changes need
     * notifyDataSetChanged.
     */
    public void setData(List<VarietiesBeen> varietiesBeenList) {
        this.varietiesBeenList = varietiesBeenList;
    }

    @Override
    public int getCount() {
        return varietiesBeenList == null ? 0 : varietiesBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or an out-of-range position.
        return varietiesBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when there is no recycled view; the holder goes into the tag for reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_varieties, parent, false);
            holder = new ViewHolder();
            holder.selectButton = (Button) convertView.findViewById(R.id.select_category_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        VarietiesBeen varietiesBeen = varietiesBeenList.get(position);
        holder.selectButton.setText(varietiesBeen.name);
        // Both branches set background and text colour, so a recycled button is always restyled.
        // With the activity's data, position 1 is blue-outlined and position 0 grey.
        if (varietiesBeen.isSelect) {
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_blue_line);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blue_line));
        } else {
            holder.selectButton.setBackgroundResource(R.drawable.shape_bg_radius_dragrey1);
            holder.selectButton.setTextColor(mContext.getResources().getColor(R.color.blacktext));
        }
        return convertView;
    }

    class ViewHolder {
        Button selectButton;
    }
}
