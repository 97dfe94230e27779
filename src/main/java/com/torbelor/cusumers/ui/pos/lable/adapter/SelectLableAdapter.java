/*
 * Adapter that lists labels by labelTypeName. The row whose labelTypeId equals the selected
 * label's is shown in blue1, and the others in blacktext. SelectLablePop builds a new one on each
 * setData call and passes it the list plus the preselected label.
 */
package com.torbelor.cusumers.ui.pos.lable.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.LableBeen;

import java.util.List;

public class SelectLableAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    List<LableBeen> lableBeenList;
    /**
     * May be null. When a selected label is given, its labelTypeId must be non-null, because
     * equals is called on it.
     */
    LableBeen selectedLable;

    public SelectLableAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LableBeen> lableBeenList, LableBeen selectedLable) {
        this.lableBeenList = lableBeenList;
        this.selectedLable = selectedLable;
    }

    @Override
    public int getCount() {
        return lableBeenList == null ? 0 : lableBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lableBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; otherwise the holder
        // saved in the tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_lable_name, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.lable_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LableBeen lableBeen = lableBeenList.get(position);
        holder.nameText.setText(lableBeen.labelTypeName);
        // With no selected label the text color is not set, so a recycled row keeps the color it
        // had last.
        if (selectedLable != null) {
            if (selectedLable.labelTypeId.equals(lableBeen.labelTypeId)) {
                holder.nameText.setTextColor(this.mContext.getResources().getColor(R.color.blue1));
            }else{
                holder.nameText.setTextColor(this.mContext.getResources().getColor(R.color.blacktext));
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
    }
}
