/*
 * Shows a list of preview images, one ImageView per PreviewDataBeen, each loaded from its url
 * through Glide as a Bitmap. The row's size is set only when the bitmap arrives: wide images get
 * the screen width and a fixed 500-pixel height, others fill the width with a height scaled to
 * keep the image's aspect ratio. The Context given to the constructor must be an Activity, since
 * getView casts it to check whether the Activity is destroyed before starting a load. setData
 * stores the list without redrawing.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;
import com.torbelor.cusumers.utils.ScreenlUtil;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    List<PreviewDataBeen> previewDataBeenArrayList;

    public ListViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<PreviewDataBeen> data) {
        this.previewDataBeenArrayList = data;
    }

    @Override
    public int getCount() {
        return previewDataBeenArrayList == null ? 0 : previewDataBeenArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return previewDataBeenArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final because the Glide callback, which runs later, writes into this holder's ImageView.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pre_data, parent, false);
            holder = new ViewHolder();
            holder.prewImage = (ImageView) convertView.findViewById(R.id.prew_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PreviewDataBeen previewDataBeen = previewDataBeenArrayList.get(position);
        // The cast requires an Activity context; once it is destroyed no load is started and the
        // row keeps whatever it showed when inflated or last bound.
        if (!((Activity) mContext).isDestroyed()) {
            Glide.with(mContext)
                    .load(previewDataBeen.url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Logs each loaded url at error level under a fixed tag.
                            Log.e("previewDataBeen.url===", previewDataBeen.url);
                            int width1 = resource.getWidth();
                            int height1 = resource.getHeight();
                            int screenWidth = ScreenlUtil.getScreenWidth(mContext);
                            // 按屏幕宽度等比缩放后的高度
                            int itemheight = (int) (height1 * ((float) (screenWidth * 0.1) / (float) (width1 * 0.1)));
                            // The 0.1 factors in itemheight cancel, leaving height times
                            // screenWidth/width: an 800x1200 bitmap on a 1080-pixel screen gives
                            // 1200 * 1080 / 800 = 1620. That value is used only when the image is
                            // not wider than tall.
                            if (width1 > height1) {

                                // The cast assumes the ImageView's parent is a LinearLayout; wide
                                // images get screen width and 500 px height whatever their ratio.
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.prewImage.getLayoutParams();
                                linearParams.width = screenWidth;
                                linearParams.height = 500;
                                holder.prewImage.setLayoutParams(linearParams);
                            } else {
                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.prewImage.getLayoutParams();
                                // -1 is MATCH_PARENT; square images land here too, since the test
                                // is strictly width greater than height.
                                linearParams.width = -1;
                                linearParams.height = itemheight;
                                holder.prewImage.setLayoutParams(linearParams);
                            }

                            // FIT_XY fills the bounds set above without keeping the bitmap's
                            // aspect ratio.
                            holder.prewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.prewImage.setImageBitmap(resource);
                        }
                    });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView prewImage;
    }
}
