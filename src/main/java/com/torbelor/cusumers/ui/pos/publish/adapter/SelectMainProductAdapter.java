/*
 * Lists product categories by name. A row is painted white when its main-select flag is set and in
 * the body background color otherwise. Data arrives through setData. getView builds each row and
 * reuses views through a ViewHolder kept as the view tag.
 */
package com.torbelor.cusumers.ui.pos.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.publish.been.ProductClassBeen;

import java.util.List;

public class SelectMainProductAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * This is null until setData is called, and getCount then returns 0.
     */
    List<ProductClassBeen> productClassBeenList;
    public SelectMainProductAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only the reference is stored. Callers that change isMainSelect on entries must notify the
     * adapter themselves for the colors to update.
     */
    public void setData( List<ProductClassBeen> productClassBeenList){
        this.productClassBeenList = productClassBeenList;
    }
    @Override
    public int getCount() {
        if (productClassBeenList == null) return 0;
        return productClassBeenList.size();

    }

    @Override
    public Object getItem(int position) {

        return productClassBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is inflated only when no recycled view is given. Otherwise the cached holder
        // is read back from the tag.
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_select_main_product, parent, false);
            holder = new ViewHolder();
            holder.nameText=convertView.findViewById(R.id.key_text);
            holder.contentLayout=convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        ProductClassBeen productClassBeen = productClassBeenList.get(position);
        holder.nameText.setText(productClassBeen.productTypeName);
        // The flag is read per row, so several rows can be white if several entries have it set.
        // Both branches set a color, so a recycled row does not carry over the last row's
        // background.
        if(productClassBeen.isMainSelect){
            holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.contentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.app_body_background));
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        LinearLayout contentLayout;
    }
}
