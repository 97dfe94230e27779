/*
 * Pages through media entries in a ViewPager, one full-size page per entry. Images load straight
 * into an ImageView. Videos go into a JzvdStd player, and Glide loads the player's thumbnail from
 * the same URL. instantiateItem adds each page to the container and destroyItem removes it, with
 * the page view itself serving as the key object.
 */
package com.torbelor.cusumers.ui.ordinary.lable.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.lable.been.ReCustomeBeen;

import java.util.ArrayList;
import java.util.List;

public class LableBannerAdapter extends PagerAdapter {

    public List<ReCustomeBeen> reCustomeBeenArrayList;
    private Context mContext;
    LayoutInflater inflater;

    public LableBannerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so later changes to it appear after notifyDataSetChanged.
     */
    public void setData(ArrayList<ReCustomeBeen> reCustomeBeenArrayList) {
        this.reCustomeBeenArrayList = reCustomeBeenArrayList;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added by hand below with MATCH_PARENT sizes.
        View view = inflater.inflate(R.layout.item_lable_banner, container, false);
        ReCustomeBeen reCustomeBean = reCustomeBeenArrayList.get(position);
        JzvdStd videoView = view.findViewById(R.id.video_view);
        ImageView imageView = view.findViewById(R.id.image_view);

        if (reCustomeBean.isImage) {
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // Glide.with rejects a destroyed Activity, so the load is skipped once the activity is
            // gone.
            if(!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(reCustomeBean.imageUrl).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The same URL serves as the video source and as the thumbnail source. If the
            // thumbnail load fails, the sp mipmap is shown instead.
            videoView.setUp(reCustomeBean.imageUrl, "");
            if(!((Activity) mContext).isDestroyed()){
                Glide.with(mContext).load(reCustomeBean.imageUrl)
                        .crossFade()
                        .error(R.mipmap.sp)
                        .into(videoView.thumbImageView);
            }
        }
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // setData must run first, because the list is not null-checked here.
        return reCustomeBeenArrayList.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key because instantiateItem returns the page view as the key.
        return view == object;
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /*
     * 返回POSITION_NONE来通知viewpager重新加载视图。
     */
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }

}
