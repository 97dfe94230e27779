/*
 * Pages through BindPictureBeen items in a ViewPager, one page per item. instantiateItem inflates
 * a page, shows either a Glide image or a JzvdStd video player with a Glide thumbnail, and adds
 * the page to the container. destroyItem removes it again, and the page view itself is the key the
 * pager tracks. Because getItemPosition reports every page as gone, any data change rebuilds all
 * pages.
 */
package com.torbelor.cusumers.ui.house.publish.adapter;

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
import com.torbelor.cusumers.ui.house.publish.been.BindPictureBeen;

import java.util.ArrayList;
import java.util.List;

public class LableBannerAdapter extends PagerAdapter {
    /**
     * Public and set by setData without notifying; call notifyDataSetChanged after replacing it.
     */
    public List<BindPictureBeen> bindPictureBeenArrayList;
    private Context mContext;
    LayoutInflater inflater;
    public LableBannerAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<BindPictureBeen> bindPictureBeenArrayList) {
        this.bindPictureBeenArrayList = bindPictureBeenArrayList;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching, so the addView below adds it exactly once with full-size
        // params.
        View view = inflater.inflate(R.layout.item_lable_banner, container, false);
        final BindPictureBeen bindPictureBeen = bindPictureBeenArrayList.get(position);
        final JzvdStd videoView = (JzvdStd) view.findViewById(R.id.video_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        // isImage picks the branch, and the other widget is set GONE so only one takes space on
        // the page.
        if (bindPictureBeen.isImage) {
            imageView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            Glide.with(mContext).load(bindPictureBeen.imageUrl).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // imageUrl serves as the player's source here and as the thumbnail's source on the
            // next line.
            videoView.setUp(bindPictureBeen.imageUrl,"");
            // If the thumbnail load fails, R.mipmap.sp is shown instead; crossFade fades the
            // loaded thumbnail in.
            Glide.with(mContext).load(bindPictureBeen.imageUrl).crossFade().error(R.mipmap.sp).into(videoView.thumbImageView);
        }
        // Added with MATCH_PARENT width and height so the page fills the pager.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView; the object is the view that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bindPictureBeenArrayList == null ? 0 : bindPictureBeenArrayList.size();
    }
    @Override
    public void notifyDataSetChanged() {
        // Only delegates to PagerAdapter.
        super.notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged,
        // so changed items redraw, at the cost of rebuilding all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Matches by identity because instantiateItem returns the page view as its key.
        return view == o;
    }
}
