/*
 * Binds ProductHomeBeen items to item_produce_data cells showing the labelValueReal text and a
 * Glide-loaded head image. The list arrives through setData, which only swaps the reference, and
 * getView recycles cells through a ViewHolder kept in the view tag. The constructor's context must
 * be an Activity, because getView casts it before each image load.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.ProductHomeBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData is called; getCount treats that as an empty list.
     */
    List<ProductHomeBeen> productBeenList;


    public ProductAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ProductHomeBeen> productBeenList) {
        this.productBeenList = productBeenList;

    }

    @Override
    public int getCount() {
        return productBeenList == null ? 0 : productBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return productBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled cell arrives with its holder already in the tag, so the findViewById lookups
        // run only once per inflated cell.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_produce_data, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.headImage = (RoundImageView) convertView.findViewById(R.id.head_image);

            convertView.setTag(holder);
        } else {
            //回收复用该view
            holder = (ViewHolder) convertView.getTag();
        }
        ProductHomeBeen productBeen = productBeenList.get(position);
        holder.nameText.setText(productBeen.labelValueReal);
        // Skips the load once the Activity is destroyed, since Glide will not start one for it;
        // the image then keeps the picture last bound to a recycled cell.
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(productBeen.headImg)
                    .into(holder.headImage);


        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        RoundImageView headImage;

    }


}
