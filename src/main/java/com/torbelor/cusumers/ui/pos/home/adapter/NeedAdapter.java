/*
 * Lists NeedBeen items in an AdapterView, each row showing the item's content and modTime from the
 * item_need layout. A divider view separates rows and is hidden on the last one. setData replaces
 * the list reference without notifying, so callers follow it with notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept in the row's tag, so findViewById runs only when a row is
 * inflated. getItem and getView index the list directly and rely on setData having been called,
 * while getCount treats a null list as empty.
 */
package com.torbelor.cusumers.ui.pos.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.home.been.NeedBeen;

import java.util.List;

public class NeedAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    public NeedAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    List<NeedBeen> needBeenList;

    public void setData(List<NeedBeen> needBeenList) {
        this.needBeenList = needBeenList;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the AdapterView from calling getView before data is
        // set.
        return needBeenList == null ? 0 : needBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return needBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are all 0, so any code relying on item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_need, viewGroup, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NeedBeen needBeen = needBeenList.get(position);
        holder.nameText.setText(needBeen.content);
        holder.timeText.setText(needBeen.modTime);
        // hide the divider after the last item
        if (position + 1 == needBeenList.size()) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView timeText;
        View view;
    }
}
