/*
 * Pages a ViewPager through uploaded media. Each page is inflated fresh from item_bind_banner and
 * shows either a Glide-loaded image or a JzvdStd player whose thumbnail Glide loads from the same
 * URL. setData must run before the pager asks for a count, because getCount reads the list
 * directly. Returning POSITION_NONE from getItemPosition makes every page be rebuilt after
 * notifyDataSetChanged.
 */
package com.torbelor.cusumers.ui.ordinary.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.user.been.BindDataBeen;

import java.util.ArrayList;
import java.util.List;

public class BindBannerAdapter extends PagerAdapter {
    private Context mContext;
    public List<BindDataBeen> bindDataBeenArrayList;
    LayoutInflater inflater;

    public BindBannerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<BindDataBeen> bindDataBeens) {
        this.bindDataBeenArrayList = bindDataBeens;
    }

    @NonNull
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_bind_banner, container, false);
        // Pages are not recycled; every call inflates a new view, which destroyItem later removes
        // from the container.
        BindDataBeen bindDataBeen = bindDataBeenArrayList.get(position);
        JzvdStd jzvdStd = view.findViewById(R.id.video_view);
        ImageView imageView = view.findViewById(R.id.image_view);
        if (bindDataBeen.isImage) {
            imageView.setVisibility(View.VISIBLE);
            jzvdStd.setVisibility(View.GONE);
            // The Glide load is skipped once the activity is destroyed, since Glide refuses loads
            // for a destroyed activity. The context must be an Activity for this cast.
            if (!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(bindDataBeen.imageUrl).into(imageView);
            }

        } else {
            imageView.setVisibility(View.GONE);
            jzvdStd.setVisibility(View.VISIBLE);
            // The player is given the media URL with an empty title.
            jzvdStd.setUp(bindDataBeen.imageUrl
                    , "");
            if (!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(bindDataBeen.imageUrl).crossFade().into(jzvdStd.thumbImageView);
            }

        }
        // The page is added to the container here and also returned, so that isViewFromObject can
        // match it by identity.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Telling the pager that no page keeps its position forces it to destroy and rebuild all
        // pages, so a shortened or reordered list leaves no stale pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return bindDataBeenArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
