/*
 * Shows feedback attachments in a list. Items flagged isUpload appear as an upload tile that
 * forwards clicks to the OnTackImage callback; the rest appear as Glide-loaded images with a
 * delete control. The caller supplies the list with setData and the callback with setOnTackImage.
 * Deleting removes the entry from that same list and redraws, so the change shows up in the
 * caller's own list. Views are recycled through a holder kept in each row's tag.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.FeedFileBeen;
import com.torbelor.cusumers.view.DeleteImageView;

import java.util.List;

public class FeedFileAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<FeedFileBeen> feedFileBeenList;
    OnTackImage onTackImage;

    public FeedFileAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnTackImage(OnTackImage onTackImage){
        this.onTackImage = onTackImage;
    }

    public void setData(List<FeedFileBeen> feedFileBeens) {
        this.feedFileBeenList = feedFileBeens;
    }

    @Override
    public int getCount() {
        return feedFileBeenList == null ? 0 : feedFileBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return feedFileBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_feed_file, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = convertView.findViewById(R.id.upload_image);
            holder.deleteImage = convertView.findViewById(R.id.delete_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set anew on each bind, so they capture this row's position and item rather
        // than those from a recycled row's earlier use.
        final FeedFileBeen feedFileBeen = feedFileBeenList.get(position);
        if (feedFileBeen.isUpload) {
            holder.uploadImage.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.uploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no callback set, tapping the upload tile does nothing.
                    if(onTackImage != null){
                        onTackImage.onTack(v);
                    }
                }
            });
        } else {
            holder.uploadImage.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            // The Glide load is skipped once the activity is destroyed. The context must be an
            // Activity for this cast.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(feedFileBeen.feedFileUrl).into(holder.deleteImage.getImg());
            }
        }
        // The delete listener is set on every row, upload tiles included, where its view is
        // hidden.
        holder.deleteImage.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by the captured position and then calling notifyDataSetChanged rebinds
                // all rows. Later items shift up one place and get listeners for their new
                // positions.
                feedFileBeenList.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
    }

    public interface OnTackImage{
         /**
          * Receives the view of the tapped upload tile.
          */
         void onTack(View view);
    }
}
