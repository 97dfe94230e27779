/*
 * Supplies ViewPager pages, one per entry in a list of image or video items. instantiateItem
 * inflates a new page for each position. Depending on the entry's isImage flag, it either loads
 * the entry's URL into a plain image view or sets up a video player on that URL and loads the same
 * URL as the player's thumbnail. The page view is itself the key object returned to the pager, so
 * isViewFromObject compares by identity and destroyItem removes the object directly.
 */
package com.torbelor.cusumers.ui.house.user.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.house.user.been.BindDataBeen;

import java.util.ArrayList;
import java.util.List;

public class BindBannerAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    /**
     * Set only through setData and public. getCount reads its size without a null check, so
     * setData must run before the pager first asks for a count.
     */
    public List<BindDataBeen> bindDataBeenArrayList;

    public BindBannerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<BindDataBeen> bindDataBeens) {
        bindDataBeenArrayList = bindDataBeens;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are never recycled: each call inflates a fresh view, and destroyItem drops it.
        View convertView = inflater.inflate(R.layout.item_bind_banner, container, false);
        BindDataBeen bindlable = bindDataBeenArrayList.get(position);
        final JzvdStd videoView = (JzvdStd) convertView.findViewById(R.id.video_view);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        // Both views get their visibility in each branch, so exactly one of image and video shows
        // on any page.
        if (bindlable.isImage) {
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            Glide.with(mContext).load(bindlable.imageUrl)
                    .into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The video source and its thumbnail both come from imageUrl. If the thumbnail load
            // fails, Glide shows the sp mipmap instead.
            videoView.setUp(bindlable.imageUrl, "");
            Glide.with(mContext).load(bindlable.imageUrl)
                    .crossFade()
                    .error(R.mipmap.sp)
                    .into(videoView.thumbImageView);
        }
        // The pager only tracks the returned object and does not attach it, so the page has to be
        // added to the container here.
        container.addView(convertView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        return convertView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast works because instantiateItem returned the page view itself as its key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bindDataBeenArrayList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
