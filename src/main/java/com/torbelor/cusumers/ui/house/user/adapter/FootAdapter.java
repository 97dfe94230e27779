/*
 * Shows entries in a RecyclerView as either a banner or a card. An entry whose isBanner string is
 * exactly "Y" becomes a full banner image. Any other entry becomes a card with name, content, head
 * image, picture and a collect icon chosen from isCollection. setData only swaps the stored list
 * reference, so the caller must notify the RecyclerView. Holders resolve their child views once in
 * the constructor and are rebound for each position.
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
import com.torbelor.cusumers.ui.house.user.been.FootBeen;
import com.torbelor.cusumers.view.RoundImageRectView;

import java.util.List;

public class FootAdapter extends RecyclerView.Adapter<FootAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until setData runs. getItemCount guards against that, but onBindViewHolder is only
     * reached once the count is above zero.
     */
    private List<FootBeen> footBeenList;

    public FootAdapter(Context context) {
        mContext = context;
    }


    public void setData(List<FootBeen> beenList) {
        footBeenList = beenList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's own context; mContext is used for Glide only.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FootBeen footBeen = footBeenList.get(position);
        // A null isBanner throws here, since equals is called on it. Only the exact string "Y"
        // selects the banner.
        if (footBeen.isBanner.equals("Y")) {
            // Visibility of both containers is reset each time, because a recycled holder may come
            // from an item of the other form.
            holder.foundLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(footBeen.bannerPath)
                    .into(holder.bannerImage);
        } else {
            holder.foundLayout.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);
            holder.nameText.setText(footBeen.name);
            holder.contentText.setText(footBeen.content);
            // Glide replaces any pending load on a reused image view, so a recycled card never
            // ends up with the earlier entry's picture.
            Glide.with(mContext).load(footBeen.headPath).into(holder.headImage);
            Glide.with(mContext).load(footBeen.path).into(holder.bankImage);
            // "Y" shows the collect drawable and every other value shows collect_nor. A null
            // isCollection throws, as with isBanner.
            if (footBeen.isCollection.equals("Y")) {
                holder.collectImage.setImageResource(R.mipmap.collect);
            } else {
                holder.collectImage.setImageResource(R.mipmap.collect_nor);
            }
        }

    }

    @Override
    public int getItemCount() {
        return footBeenList != null ? footBeenList.size() : 0;
    }

    /**
     * Static nested class, so holders hold no reference to the adapter.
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
            // foundLayout is the card container toggled against bannerImage during binding.
            foundLayout = (LinearLayout) view.findViewById(R.id.found_layout);
        }
    }
}
