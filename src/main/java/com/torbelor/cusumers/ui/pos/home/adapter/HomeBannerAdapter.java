/*
 * Supplies ViewPager pages for a list of BannerBeen items. Each page shows the banner image loaded
 * by Glide and a play icon for the "03" type. Tapping the image calls the OnResultBanner listener
 * with that page's item. Pages are the inflated views themselves, which isViewFromObject compares
 * by identity and destroyItem removes. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page from the current list. setData must be
 * called before the pager asks for getCount, since the list is not checked for null there.
 */
package com.torbelor.cusumers.ui.pos.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.home.been.BannerBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private Context mContext;
    public List<BannerBeen> bannerBeenList;
    LayoutInflater inflater;

    public HomeBannerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    OnResultBanner onResultBanner;

    public void setOnResultBanner(OnResultBanner onResultBanner) {
        this.onResultBanner = onResultBanner;
    }

    public void setData(List<BannerBeen> bannerBeenList) {
        this.bannerBeenList = bannerBeenList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_pos_banner, container, false);
        RoundImageView roundImageView = (RoundImageView) view.findViewById(R.id.head_image);
        ImageView playImage = (ImageView) view.findViewById(R.id.play_image);
        // The guard skips the image setup for a position past the end of the list, but the page is
        // still added to the container.
        if (position < bannerBeenList.size()) {
            // "03" marks a video banner, which shows the play icon
            if (bannerBeenList.get(position).imgType.equals("03")) {
                playImage.setVisibility(View.VISIBLE);
            } else {
                playImage.setVisibility(View.GONE);
            }
            // The context is cast to Activity, so the adapter must be built with an Activity.
            // Glide refuses to start a load for a destroyed activity, so the load is skipped then.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext)
                        .load(bannerBeenList.get(position).bannerImg)
                        .into(roundImageView);
            }
        }
        // Both -1 values equal ViewGroup.LayoutParams.MATCH_PARENT, so the page fills the pager.
        // Index -1 appends it as the last child.
        container.addView(view, -1, -1);
        roundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onResultBanner != null) {
                    // The list is read when the tap happens, not when the page was built, so after
                    // setData the same position reports the item from the new list.
                    onResultBanner.onResult(bannerBeenList.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bannerBeenList.size();
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, which makes the pager destroy and
        // re-instantiate pages on each notifyDataSetChanged instead of keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnResultBanner {
        void onResult(BannerBeen bannerBeen);
    }
}
