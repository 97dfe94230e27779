/*
 * Pages through a list of GuideBeen, inflating one item_guide view per page. Each page's image
 * comes from the entry's URL via Glide or, when no URL is set, from its bundled resource id.
 * setData must be called before the pager asks for the count. The context given must be an
 * Activity, because instantiateItem casts it.
 */
package com.torbelor.cusumers.ui.ordinary.guide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.ordinary.guide.been.GuideBeen;
import com.torbelor.cusumers.utils.StringFormatUtil;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    public List<GuideBeen> guideBeenList;

    public GuideAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<GuideBeen> guideBeenList) {
        this.guideBeenList = guideBeenList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison
        // matches them.
        return view == object;
    }

    @Override
    public int getCount() {
        return guideBeenList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_guide, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.guide_image);
        GuideBeen guideBeen = guideBeenList.get(position);
        if (!StringFormatUtil.isStringEmpty(guideBeen.configUrl)) {
            // Skips the load when the hosting activity is already destroyed.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(guideBeen.configUrl).into(imageView);
            }
        } else {
            imageView.setImageResource(guideBeen.source);
        }
        container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
