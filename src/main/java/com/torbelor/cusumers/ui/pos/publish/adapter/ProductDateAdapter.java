/*
 * Backs a single-choice list of dates. Each row shows a bean's description and is shaded grey when
 * its ischecked flag is set, white otherwise. The caller hands in the list through setData.
 * Tapping a row rewrites the flags in that same list so one entry stays checked, then redraws the
 * list.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.ProductDateBeen;

import java.util.List;

/**
 * 发布信息product的日期单选列表
 */
public class ProductDateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;

    public ProductDateAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Shared with the caller, not copied. getCount treats null as an empty list, but getItem and
     * getView expect it to be set.
     */
    List<ProductDateBeen> productDateBeenList;

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list after swapping data.
     */
    public void setData(List<ProductDateBeen> list) {
        this.productDateBeenList = list;
    }

    @Override
    public int getCount() {
        return null == productDateBeenList ? 0 : productDateBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return productDateBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_date, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.key_text);
            holder.checkedLayout = (RelativeLayout) convertView.findViewById(R.id.checked_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductDateBeen productDateBeen = productDateBeenList.get(position);
        holder.nameText.setText(productDateBeen.dictionariesdetailDesc);
        // Both branches set the background because a recycled row may still carry the previous
        // row's shading.
        if (productDateBeen.ischecked) {
            holder.checkedLayout.setBackgroundResource(R.drawable.shape_bg_greey);
        } else {
            holder.checkedLayout.setBackgroundColor(mContext.getColor(R.color.white));
        }
        // The listener is replaced on every bind because it captures this row's bean; otherwise a
        // recycled row would select the bean it showed before. Example with three dates and the
        // second checked: tapping the third clears all three flags, sets the third, and the redraw
        // greys only it.
        holder.checkedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < productDateBeenList.size(); i++) {
                    productDateBeenList.get(i).ischecked = false;
                }
                productDateBeen.ischecked = true;
                ProductDateAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        RelativeLayout checkedLayout;
    }
}
