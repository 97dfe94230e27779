/*
 * Shows a list of key and value pairs, one row per MouIdBeen, with both texts taken as they are.
 * The caller supplies the list with setData and then lets the ListView call getView; until then
 * getCount reports 0. Rows are recycled through a holder kept in each row's tag, so the two
 * TextViews are looked up only when a row is first inflated.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.MouIdBeen;

import java.util.List;

public class BindReViewAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<MouIdBeen> mouIdBeenList;

    public BindReViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MouIdBeen> mouIdBeens) {
        this.mouIdBeenList = mouIdBeens;
    }

    @Override
    public int getCount() {
        return mouIdBeenList == null ? 0 : mouIdBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so setData must have been called with a list long enough to
        // reach this position.
        return mouIdBeenList.get(position);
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
            convertView = inflater.inflate(R.layout.item_re_mouid, parent, false);
            holder = new ViewHolder();
            holder.keyTexst = convertView.findViewById(R.id.key_text);
            holder.valueText = convertView.findViewById(R.id.value_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MouIdBeen mouIdBeen = mouIdBeenList.get(position);
        // Both texts are overwritten on every bind, so a recycled row never keeps its previous
        // pair.
        holder.keyTexst.setText(mouIdBeen.key);
        holder.valueText.setText(mouIdBeen.value);
        return convertView;
    }

    class ViewHolder {
        TextView keyTexst;
        TextView valueText;
    }
}
