/*
 * Backs a list view whose rows hold an upload image plus image-deletion and video-deletion views,
 * one row per entry in the list given to setData. The adapter keeps the caller's list by
 * reference. getView inflates the item_bind_data layout once per new row and caches its three
 * child views in a ViewHolder stored as the row's tag. Recycled rows take that holder back from
 * the tag instead of looking the views up again.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.been.BindDataBeen;
import com.torbelor.cusumers.view.DeleteImageView;
import com.torbelor.cusumers.view.DeleteVideoView;

import java.util.List;

public class BindDataAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until setData runs. getCount reports zero rows then, while getItem would fail on the
     * null list.
     */
    List<BindDataBeen> bindDataBeenList;

    public BindDataAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }


    public void setData(List<BindDataBeen> bindDataBeens) {
        bindDataBeenList = bindDataBeens;
    }

    @Override
    public int getCount() {
        return bindDataBeenList == null ? 0 : bindDataBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return bindDataBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            convertView = inflater.inflate(R.layout.item_bind_data, parent, false);
            holder = new ViewHolder();
            holder.uploadImage = (ImageView) convertView.findViewById(R.id.upload_image);
            holder.deleteImage = (DeleteImageView) convertView.findViewById(R.id.delete_image);
            holder.deleteVideoImage = (DeleteVideoView) convertView.findViewById(R.id.delete_video);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, so findViewById runs only once per
            // inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        BindDataBeen been = bindDataBeenList.get(position);
        return convertView;
    }

    class ViewHolder {
        ImageView uploadImage;
        DeleteImageView deleteImage;
        DeleteVideoView deleteVideoImage;

    }
}
