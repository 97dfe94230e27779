/*
 * Binds a RecyclerView of collected entries. Each row is either a banner image or an entry card
 * with a head image, a picture, a name, content text and a collect icon. setData swaps in the list
 * without notifying, so the caller must call a notify method afterwards. The row type is chosen
 * inside onBindViewHolder from the isBanner flag rather than through view types. As a result,
 * every row inflates the same item_collection layout and hides the part it does not use.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.CollectionBeen;
import com.torbelor.cusumers.view.RoundImageRectView;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private Context mContext;
    private List<CollectionBeen> collectionBeenList;

    public CollectionAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CollectionBeen> collectionBeens) {
        this.collectionBeenList = collectionBeens;
    }

    @NonNull
    @Override
    public CollectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflating, while mContext is kept for Glide and the
        // destroyed check.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionBeen collectionBeen = collectionBeenList.get(position);
        // Only the exact string "Y" marks a banner; any other value shows the card. The flag must
        // not be null, since equals is called on it.
        if(collectionBeen.isBanner.equals("Y")){
            holder.foundLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            // Glide loads are skipped once the activity is destroyed. The context must be an
            // Activity for this cast.
            if (!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(collectionBeen.bannerPath).into(holder.bannerImage);
            }
        }else {
            holder.foundLayout.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.nameText.setText(collectionBeen.name);
            holder.contentText.setText(collectionBeen.content);
            // Both card images load only while the activity is alive.
            if (!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(collectionBeen.headPath).into(holder.headImage);
                Glide.with(mContext).load(collectionBeen.path).into(holder.bankImage);
            }
            // "Y" shows the collect icon and any other value shows collect_nor. Setting an icon in
            // each branch keeps a recycled row from keeping a stale one.
            if (collectionBeen.isCollection.equals("Y")) {
                holder.collectImage.setImageResource(R.mipmap.collect);
            } else {
                holder.collectImage.setImageResource(R.mipmap.collect_nor);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return collectionBeenList != null ? collectionBeenList.size() : 0;
    }

    /**
     * Child views are looked up once when the holder is created and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        RoundImageRectView bankImage;
        ImageView collectImage;
        LinearLayout foundLayout;
        TextView nameText;
        TextView contentText;
        ImageView bannerImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            contentText = itemView.findViewById(R.id.content_text);
            bankImage = itemView.findViewById(R.id.bank_image);
            headImage = itemView.findViewById(R.id.head_image);
            collectImage = itemView.findViewById(R.id.collect_image);
            bannerImage = itemView.findViewById(R.id.banner_image);
            foundLayout = itemView.findViewById(R.id.found_layout);
        }
    }
}
