/*
 * Feeds a list of BindPictureBeen items to an AdapterView, one picture cell per position. Each
 * cell's upload image, delete-image and delete-video views are cached in a ViewHolder stored as
 * the cell's tag. The list comes from setData, is kept by reference, and counts as empty when
 * null.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.publish.been.BindPictureBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

public class BindPictureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    List<BindPictureBeen> bindPictureBeenList;
    public BindPictureAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the view; after replacing the list on an attached adapter, call
     * notifyDataSetChanged.
     */
    public void setData(List<BindPictureBeen> bindPictureBeenList) {
        this.bindPictureBeenList = bindPictureBeenList;
    }

    @Override
    public int getCount() {
        return bindPictureBeenList == null ? 0 : bindPictureBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws when the list is null or the position is out of range; getCount keeps AdapterView
        // calls inside the list.
        return bindPictureBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell is inflated only when there is no recycled view. Passing the parent without
        // attaching gives the cell the parent's layout params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bind_picture_lable, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            holder.deleteVideoImage = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);
        } else {
            // A recycled cell carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }


        BindPictureBeen imageBeen = bindPictureBeenList.get(position);
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoImage;
    }
}
