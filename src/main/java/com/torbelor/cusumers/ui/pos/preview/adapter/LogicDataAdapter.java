/*
 * Shows LogicDataBeen entries as key/value rows, the key followed by a colon. setData stores the
 * caller's list by reference and does not redraw, and getCount reports 0 for a null list. Row
 * views are reused through a tagged ViewHolder that caches the key, value and key-layout views on
 * first inflation.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.preview.been.LogicDataBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;

public class LogicDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    ArrayList<LogicDataBeen> logicDataBeenArrayList;

    public LogicDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<LogicDataBeen> data) {
        this.logicDataBeenArrayList = data;
    }

    @Override
    public int getCount() {
        return logicDataBeenArrayList == null ? 0 : logicDataBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return logicDataBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_pos_data, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
            holder.keyLayout = (RelativeLayout) convertView.findViewById(R.id.key_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogicDataBeen logicDataBeen = logicDataBeenArrayList.get(position);
        // A colon is appended to the key, so key "Mode" shows as "Mode:".
        holder.keyTexst.setText(logicDataBeen.key + ":");

        // Empty text is set explicitly rather than skipped, so a recycled view never keeps the
        // previous row's value; what counts as empty is decided by StringFormatUtil.isStringEmpty.
        if (StringFormatUtil.isStringEmpty(logicDataBeen.value)) {
            holder.valueText.setText("");
        } else {
            holder.valueText.setText(logicDataBeen.value);
        }

        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
        TextView valueText;
        RelativeLayout keyLayout;
    }
}
