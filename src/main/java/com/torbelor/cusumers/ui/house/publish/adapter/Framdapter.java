/*
 * Shows FramBeen entries as name and value rows, with both text views of each cell cached in a
 * ViewHolder. The name is shown followed by a full-width colon, and the value is shown beside it.
 * The list arrives through setData, is kept by reference and counts as empty when null.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.FramBeen;

import java.util.List;

public class Framdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<FramBeen> framBeenList;
    public Framdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list without notifying the view.
     */
    public void setData(List<FramBeen> framBeenList) {
        this.framBeenList = framBeenList;
    }

    @Override
    public int getCount() {
        return framBeenList == null ? 0 : framBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return framBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only without a recycled view; otherwise the tagged holder is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fram, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        FramBeen framBeen = framBeenList.get(position);
        // A full-width colon is appended to the name, so a name "Size" appears as "Size：".
        holder.nameText.setText(framBeen.name+"：");
        holder.valueText.setText(framBeen.value);
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView valueText;
    }
}
