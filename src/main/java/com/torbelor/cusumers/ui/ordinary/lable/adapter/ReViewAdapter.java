/*
 * Read-only display of key/value entries: each row shows an entry's key with a trailing colon,
 * followed by its value as plain text. setData supplies the list, and getCount reports zero until
 * it is called. Recycled rows reuse the two text views cached in a ViewHolder stored in the view's
 * tag.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;

import java.util.List;

public class ReViewAdapter extends BaseAdapter {

    List<MouIdBeen> mouIdBeenList;
    private Context mContext;
    private LayoutInflater inflater;


    public ReViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MouIdBeen> mouIdBeenList) {
        this.mouIdBeenList = mouIdBeenList;
    }

    @Override
    public int getCount() {
        return mouIdBeenList == null ? 0 : mouIdBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return mouIdBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not identify entries.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_re_mouid, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.keyTexst = (TextView) convertView.findViewById(R.id.key_text);
            viewHolder.valueText = (TextView) convertView.findViewById(R.id.value_text);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MouIdBeen mouIdBeen = mouIdBeenList.get(position);
        // A colon is appended to the key, so key "name" shows as "name:"; a null value leaves the
        // value text empty.
        viewHolder.keyTexst.setText(mouIdBeen.key + ":");
        viewHolder.valueText.setText(mouIdBeen.value);
        return convertView;
    }

    /**
     * Caches the key and value text views so rebinding avoids findViewById.
     */
    class ViewHolder {
        TextView keyTexst;
        TextView valueText;
    }
}
