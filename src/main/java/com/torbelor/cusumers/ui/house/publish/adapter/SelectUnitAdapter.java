/*
 * Shows UnitBeen entries as single-line labels, each cell's text view cached in a ViewHolder. The
 * text joins number, company and unit, with the unit in parentheses. The list is supplied through
 * setData, held by reference and treated as empty when null.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.UnitBeen;

import java.util.List;

public class SelectUnitAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<UnitBeen> unitBeenList;
    public SelectUnitAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify; the caller must call notifyDataSetChanged after replacing the list on an
     * attached adapter.
     */
    public void setData(List<UnitBeen> unitBeenList) {
        this.unitBeenList = unitBeenList;
    }

    @Override
    public int getCount() {
        return unitBeenList == null ? 0 : unitBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position falls outside it.
        return unitBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated only when no recycled view is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_unit_data, parent, false);
            holder = new ViewHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.key_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UnitBeen unitBeen = unitBeenList.get(position);
        // No separator is put between number and company, and the unit is wrapped in parentheses
        // after them.
        holder.keyText.setText(unitBeen.number+unitBeen.company+"("+unitBeen.unit+")");
        return convertView;
    }

    class ViewHolder {
        TextView keyText;
        TextView valueText;
    }
}
