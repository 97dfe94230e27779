/*
 * Supplies list rows for community posts from a list of ComunityBeen items. The list is handed in
 * through setData and read on every getCount and getView call. getView inflates item_community
 * only when no recycled row is given and caches the row's child views in a ViewHolder kept in the
 * row's tag. It then fills the texts, the like and collect icons and the avatar from the item at
 * that position.
 */
package com.torbelor.cusumers.ui.ordinary.community.adapter;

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
import com.torbelor.cusumers.ui.ordinary.community.been.ComunityBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class CommunityAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    List<ComunityBeen> realBeenList;

    public CommunityAdapter(Context context) {

        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference as given and does not call notifyDataSetChanged, so the
     * caller must do that for a list already on screen to refresh.
     */
    public void setData(List<ComunityBeen> realBeenList) {
        this.realBeenList = realBeenList;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, counts as empty, so getItem and getView are
        // not asked for any row.
        return realBeenList == null ? 0 : realBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return realBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null only when no recycled row is available; otherwise its tag already
        // holds the ViewHolder built in this branch, which skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_community, parent, false);
            holder = new ViewHolder();
            holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.head_image);
            holder.describleText = (TextView) convertView.findViewById(R.id.describle_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.broweText = (TextView) convertView.findViewById(R.id.brows_number_text);
            holder.shareText = (TextView) convertView.findViewById(R.id.share_number_text);
            holder.zanText = (TextView) convertView.findViewById(R.id.zan_number_text);
            holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.share_layout);
            holder.zanLayout = (LinearLayout) convertView.findViewById(R.id.zan_layout);
            holder.zanImage = (ImageView) convertView.findViewById(R.id.zan_image);
            holder.conlectionLayout = (LinearLayout) convertView.findViewById(R.id.collection_layout);
            holder.conlectionImage = (ImageView) convertView.findViewById(R.id.collection_image);
            holder.conlectionText = (TextView) convertView.findViewById(R.id.collection_number_text);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ComunityBeen comunityBeen = realBeenList.get(position);
        holder.describleText.setText(comunityBeen.describle);
        holder.dateText.setText(comunityBeen.date);
        // Only the browse count gets the "浏览量：" label prefix; the other counts are shown bare.
        holder.broweText.setText("浏览量："+comunityBeen.browseNumber);
        holder.shareText.setText(comunityBeen.shareNumber);
        holder.zanText.setText(comunityBeen.zanNumber);
        holder.conlectionText.setText(comunityBeen.collectionNumber);
        // zan and collection must be non-null here. Exactly "Y" selects the filled icon, and any
        // other value, such as "N" or "y", selects the outline icon.
        if(comunityBeen.zan.equals("Y")){
            holder.zanImage.setBackground(mContext.getResources().getDrawable(R.mipmap.like_32));
        }else {
            holder.zanImage.setBackground(mContext.getResources().getDrawable(R.mipmap.like_nor_32));
        }
        if(comunityBeen.collection.equals("Y")){
            holder.conlectionImage.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_32));
        }else{
            holder.conlectionImage.setBackground(mContext.getResources().getDrawable(R.mipmap.collect_nor_32));
        }
        // mContext must be an Activity for this cast. Once that Activity is destroyed the avatar
        // load is skipped, so a recycled row keeps whatever image it already showed.
        if(!((Activity) mContext).isDestroyed()){
            Glide.with(mContext).load(comunityBeen.iamgeUrl).into(holder.roundImageView);
        }

        return convertView;
    }
    /**
     * Caches the child views of one inflated row, so rebinding a recycled row only sets values.
     */
    class ViewHolder {
        RoundImageView roundImageView;
        TextView describleText;
        TextView dateText;
        ImageView zanImage;
        ImageView conlectionImage;
        TextView broweText;
        TextView shareText;
        TextView zanText;
        TextView conlectionText;
        LinearLayout shareLayout;
        LinearLayout zanLayout;
        LinearLayout conlectionLayout;
    }

}
