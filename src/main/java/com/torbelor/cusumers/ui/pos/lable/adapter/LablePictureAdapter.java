/*
 * Adapter that shows one RoundImageView per LablePictureBeen and loads each bean's path with
 * Glide. setData only swaps the list reference, so the caller must set the adapter or notify it
 * afterwards. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.torbelor.cusumers.ui.pos.lable.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.lable.been.LablePictureBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class LablePictureAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    List<LablePictureBeen> lablePictureBeenList;

    /**
     * The context must be an Activity, because getView casts it to check whether that Activity is
     * destroyed.
     */
    public LablePictureAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<LablePictureBeen> lablePictureBeenList) {
        this.lablePictureBeenList = lablePictureBeenList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return lablePictureBeenList == null ? 0 : lablePictureBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        return lablePictureBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lable_picture, parent, false);
            holder = new ViewHolder();
            holder.roundImageView = (RoundImageView) convertView.findViewById(R.id.lable_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LablePictureBeen lablePictureBeen = lablePictureBeenList.get(position);
        // Skips the Glide load once the Activity is destroyed, and a recycled image then keeps
        // whatever it showed before.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext).load(lablePictureBeen.path).into(holder.roundImageView);
        }
        return convertView;
    }

    class ViewHolder {
        RoundImageView roundImageView;

    }
}
