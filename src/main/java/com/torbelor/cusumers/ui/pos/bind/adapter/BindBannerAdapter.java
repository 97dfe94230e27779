/*
 * Pages through a list of images and videos, one page per BindFileBeen. instantiateItem inflates a
 * page and shows either an ImageView loaded by Glide or a JzvdStd player with the entry's bitmap
 * as its thumbnail, then adds the page to the container. destroyItem removes that page again.
 */
package com.torbelor.cusumers.ui.pos.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.bind.been.BindFileBeen;

import java.util.ArrayList;
import java.util.List;

public class BindBannerAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    /**
     * Kept by reference from setData; getCount reads its size, so setData must be called before
     * the pager asks for pages.
     */
    public List<BindFileBeen> bindFileBeenArrayList;

    public BindBannerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<BindFileBeen> list) {
        bindFileBeenArrayList = list;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, then added below with match_parent size so each page fills
        // the pager.
        View view = inflater.inflate(R.layout.item_lable_banner, container, false);
        BindFileBeen lableBeen = bindFileBeenArrayList.get(position);
        JzvdStd videoView = (JzvdStd) view.findViewById(R.id.video_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        if (lableBeen.isImage) {
            //图片
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // Skips the Glide load once the hosting activity is destroyed; the context is cast to
            // Activity for this check.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(lableBeen.url).into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The player gets an empty title; its thumbnail comes from the entry's bitmap.
            videoView.setUp(lableBeen.url, "");
            videoView.thumbImageView.setImageBitmap(lableBeen.bitmap);
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The returned view is the page key that isViewFromObject compares against.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bindFileBeenArrayList.size();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so after notifyDataSetChanged all
        // pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
