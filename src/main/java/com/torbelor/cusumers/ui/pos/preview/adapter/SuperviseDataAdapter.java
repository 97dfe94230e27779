/*
 * Renders SuperviseDataBeen records as key/value rows on the same item layout as the product data
 * list, with a colon appended to each key. Values that StringFormatUtil.isStringEmpty reports as
 * empty are shown as an empty string, and the rest are shown as given. Rows are reused through a
 * ViewHolder stored in the view's tag.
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
import com.torbelor.cusumers.ui.pos.preview.been.SuperviseDataBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.ArrayList;

public class SuperviseDataAdapter extends BaseAdapter {
    ArrayList<SuperviseDataBeen> superviseDataBeenArrayList;
    private Context mContext;
    private LayoutInflater inflater;

    public SuperviseDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<SuperviseDataBeen> files) {
        this.superviseDataBeenArrayList = files;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView have no such guard and expect setData
        // to have run.
        return superviseDataBeenArrayList == null ? 0 : superviseDataBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return superviseDataBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_product_pos_data, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.keyTexst = view.findViewById(R.id.key_text);
            viewHolder.valueText = view.findViewById(R.id.value_text);
            viewHolder.keyLayout = view.findViewById(R.id.key_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The ViewHolder lets recycled rows skip repeated findViewById calls.
        final SuperviseDataBeen superviseData = superviseDataBeenArrayList.get(i);
        viewHolder.keyTexst.setText(superviseData.key + ":");
        // Writing the empty string on this branch still overwrites whatever a recycled row showed
        // before.
        if(StringFormatUtil.isStringEmpty(superviseData.value)){
            viewHolder.valueText.setText("");
        }else {
            viewHolder.valueText.setText(superviseData.value);
        }
        return view;
    }

    class ViewHolder {
        RelativeLayout keyLayout;
        TextView keyTexst;
        TextView valueText;

    }
}
