/*
 * Binds FoundBeen items to item_found rows, where each row is either a full-width banner image or
 * a card with name, content text, two Glide images and a collect icon. The isBanner flag picks
 * which of the two layouts in the row is shown, and the other one is hidden. setData only replaces
 * the list reference, so the caller refreshes the view afterwards. The context given to the
 * constructor must be an Activity, because getView casts it before each image load.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.FoundBeen;
import com.torbelor.cusumers.view.RoundImageRectView;

import java.util.List;

public class FoundAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs; getCount then reports zero rows.
     */
    List<FoundBeen> foundBeenList;


    public FoundAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<FoundBeen> foundBeenList) {
        this.foundBeenList = foundBeenList;

    }

    @Override
    public int getCount() {
        return foundBeenList == null ? 0 : foundBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return foundBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_found, parent, false);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
            holder.bankImage = (RoundImageRectView) convertView.findViewById(R.id.bank_image);
            holder.headImage = (ImageView) convertView.findViewById(R.id.head_image);
            holder.collectImage = (ImageView) convertView.findViewById(R.id.collect_image);
            holder.bannerImage = (ImageView) convertView.findViewById(R.id.banner_image);
            holder.foundLayout = (LinearLayout) convertView.findViewById(R.id.found_layout);
            convertView.setTag(holder);
        } else {
            //回收复用该view
            holder = (ViewHolder) convertView.getTag();
        }

        FoundBeen been = foundBeenList.get(position);
        //isCollection 收藏 Y ，N
        if (been.isBanner.equals("Y")) {
            // Both visibilities are set in both branches because a recycled row may have shown the
            // other variant before; a banner row reused as a card would otherwise keep its banner
            // showing over the card.
            holder.foundLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);

            // Loads are skipped while the Activity is destroyed, since Glide rejects a destroyed
            // Activity; the image view then keeps whatever picture a recycled row last held.
            if (!((Activity) mContext).isDestroyed())
                Glide.with(mContext)
                        .load(been.bannerPath)
                        .into(holder.bannerImage);

        } else {
            holder.foundLayout.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.nameText.setText(been.name);
            holder.contentText.setText(been.content);
            if (!((Activity) mContext).isDestroyed())
                Glide.with(mContext)
                        .load(been.headPath)
                        .into(holder.headImage);
            if (!((Activity) mContext).isDestroyed())
                Glide.with(mContext)
                        .load(been.path)
                        .into(holder.bankImage);
            // Only the exact string "Y" selects the filled collect icon; "N" or any other value
            // shows the plain one. An icon is set on every bind, so a recycled row never keeps the
            // previous item's icon.
            if (been.isCollection.equals("Y")) {
                holder.collectImage.setImageResource(R.mipmap.collect);
            } else {
                holder.collectImage.setImageResource(R.mipmap.collect_nor);
            }
        }


        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView contentText;
        RoundImageRectView bankImage;
        ImageView headImage;
        ImageView collectImage;

        ImageView bannerImage;
        LinearLayout foundLayout;
    }


}
