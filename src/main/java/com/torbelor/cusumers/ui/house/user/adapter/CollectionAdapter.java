/*
 * Feeds a RecyclerView with entries drawn in one of two forms, chosen by the entry's isBanner
 * string. "Y" shows a single banner image loaded by Glide. Any other value shows a card with name,
 * content text, a head image, a picture and a collect icon. setData stores the caller's list by
 * reference and does not notify the RecyclerView, so the caller triggers any refresh. Each
 * ViewHolder looks up its children once when created, and onBindViewHolder only switches
 * visibility and sets content.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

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
import com.torbelor.cusumers.ui.house.user.been.CollectionBeen;
import com.torbelor.cusumers.view.RoundImageRectView;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    /**
     * Used for Glide loads. Item views are inflated from the parent's context instead.
     */
    private Context mContext;
    private List<CollectionBeen> collectionBeenList;

    public CollectionAdapter(Context context) {
        mContext = context;
    }


    public void setData(List<CollectionBeen> beenList) {
        collectionBeenList = beenList;
    }

    /**
     * All items share one layout and viewType is ignored, because both forms live in
     * item_collection and are switched by visibility.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionBeen collectionBeen = collectionBeenList.get(position);
        // equals is called on the flag itself, so a null isBanner throws. The match is
        // case-sensitive, so "y" takes the card branch.
        if (collectionBeen.isBanner.equals("Y")) {
            // Both containers are set on each bind, because a holder recycled from the other form
            // keeps its old visibility.
            holder.foundLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(collectionBeen.bannerPath)
                    .into(holder.bannerImage);
        } else {
            holder.foundLayout.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.nameText.setText(collectionBeen.name);
            holder.contentText.setText(collectionBeen.content);
            Glide.with(mContext).load(collectionBeen.headPath).into(holder.headImage);
            Glide.with(mContext).load(collectionBeen.path).into(holder.bankImage);
            // Uses the same exact "Y" match as isBanner: "Y" picks the collect drawable, and any
            // other value picks collect_nor.
            if (collectionBeen.isCollection.equals("Y")) {
                holder.collectImage.setImageResource(R.mipmap.collect);
            } else {
                holder.collectImage.setImageResource(R.mipmap.collect_nor);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing shows before setData.
        return collectionBeenList != null ? collectionBeenList.size() : 0;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView contentText;
        ImageView headImage;
        ImageView bannerImage;
        ImageView collectImage;
        RoundImageRectView bankImage;
        LinearLayout foundLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            contentText = view.findViewById(R.id.content_text);
            bankImage = view.findViewById(R.id.bank_image);
            headImage = view.findViewById(R.id.head_image);
            collectImage = view.findViewById(R.id.collect_image);
            bannerImage = view.findViewById(R.id.banner_image);
            // Children are found once here, so binding never calls findViewById.
            foundLayout = (LinearLayout) view.findViewById(R.id.found_layout);
        }
    }
}
