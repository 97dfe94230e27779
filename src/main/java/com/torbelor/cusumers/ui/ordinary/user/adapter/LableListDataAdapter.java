/*
 * Fills a ListView with LableDataBeen entries, showing only each entry's name in an
 * item_lable_list_data row. A ViewHolder kept in the view's tag lets a recycled row skip
 * findViewById. setData swaps the list by reference without notifying, and getCount returns zero
 * until a list is set.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.LableDataBeen;

import java.util.List;

public class LableListDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    List<LableDataBeen> lableDataBeenList;
    Context mContext;

    public LableListDataAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LableDataBeen> lableDataBeenList) {
        this.lableDataBeenList = lableDataBeenList;
    }

    @Override
    public int getCount() {
        return lableDataBeenList == null ? 0 : lableDataBeenList.size();
    }

    @Override
    public Object getItem(int i) {
        // Indexes the list directly; the ListView only asks for positions below getCount.
        return lableDataBeenList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Only nameText is resolved; the holder's other fields stay null and are never read
            // here.
            convertView = inflater.inflate(R.layout.item_lable_list_data, viewGroup, false);
            holder = new ViewHolder();
            holder.nameText = convertView.findViewById(R.id.name_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        LableDataBeen been = lableDataBeenList.get(position);

        // Set on every bind, so a recycled row always shows the current entry's name.
        holder.nameText.setText(been.name);


        return convertView;
    }

    class ViewHolder {
        ImageView selectImage, editImage;
        RelativeLayout editLayout;
        TextView nameText, telText, addressText;
    }
}
