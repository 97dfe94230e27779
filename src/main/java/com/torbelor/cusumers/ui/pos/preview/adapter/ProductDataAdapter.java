/*
 * Shows ProductDataBeen records as key/value rows, writing each key with a trailing colon and the
 * value unchanged. Recycled rows are reused through a ViewHolder kept in the view's tag. setData
 * stores the list as given; getCount treats a null list as empty, while getItem and getView index
 * it directly.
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
import com.torbelor.cusumers.ui.pos.publish.been.ProductDataBeen;

import java.util.ArrayList;
import java.util.List;

public class ProductDataAdapter extends BaseAdapter {
    List<ProductDataBeen> productDataBeenArrayList;
    private Context mContext;
    private LayoutInflater inflater;

    public ProductDataAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<ProductDataBeen> files) {
        this.productDataBeenArrayList = files;
    }

    @Override
    public int getCount() {
        return productDataBeenArrayList == null ? 0 : productDataBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return productDataBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int id) {
        // Every row reports id 0, so ids cannot tell rows apart.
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
        // Each bind overwrites both texts, so a recycled row shows nothing left over from its last
        // record.
        final ProductDataBeen productDataBeen = productDataBeenArrayList.get(i);
        // A key of Weight displays as Weight:.
        viewHolder.keyTexst.setText(productDataBeen.key + ":");
        viewHolder.valueText.setText(productDataBeen.value);
        return view;
    }

    class ViewHolder {
        RelativeLayout keyLayout;
        TextView keyTexst;
        TextView valueText;

    }
}
