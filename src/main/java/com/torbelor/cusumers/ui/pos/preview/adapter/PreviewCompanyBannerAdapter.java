/*
 * Supplies banner pages for business file entries: images load through Glide, and videos show a
 * cover bitmap with a play badge. setData hands over the list, the auto-scrolling pager and the
 * outer ScrollView, and must come before the pager asks for pages. Each instantiateItem call hooks
 * a touch listener and a page-change listener onto that pager. They share the point fields and
 * mCurrentPosition, so vertical drags reach the ScrollView and a short tap opens
 * PictureDetaileActivity for the page last selected.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.preview.PictureDetaileActivity;
import com.torbelor.cusumers.ui.pos.preview.been.BusinessFileDataBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class PreviewCompanyBannerAdapter extends PagerAdapter {
    LayoutInflater inflater;
    /**
     * Null until setData; getCount and the tap handler use it unchecked.
     */
    public ArrayList<BusinessFileDataBeen> businessFileDataBeenList;
    private Context mContext;

    /**
     * The pager that receives the listeners, set by setData before any page is built.
     */
    AutoScrollViewPager autoScrollViewPager;
    ScrollView scrollView;

    /**
     * Points of the current gesture: where the finger went down, where it is now and where it
     * lifted, in the pager's pixels.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF endP = new PointF();

    /**
     * Updated by onPageSelected; 0 until the first page change, so a tap before any swipe opens
     * the first entry.
     */
    int mCurrentPosition = 0;

    public PreviewCompanyBannerAdapter(Context Context) {
        this.mContext = Context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<BusinessFileDataBeen> businessFileDataBeenList, AutoScrollViewPager viewPager, ScrollView scrollView) {
        this.businessFileDataBeenList = businessFileDataBeenList;
        this.autoScrollViewPager = viewPager;
        this.scrollView = scrollView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_prew_banner, container, false);
        BusinessFileDataBeen businessFileDataBeen = businessFileDataBeenList.get(position);
        ImageView iamge_view = view.findViewById(R.id.image_view);
        ImageView play_image = view.findViewById(R.id.play_image);
        //判断是图片还是视频
        if (businessFileDataBeen.isImage) {
            // The cast expects an Activity context; when it is destroyed the Glide load is skipped
            // and the page stays blank.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(businessFileDataBeen.url).into(iamge_view);
            }
            play_image.setVisibility(View.GONE);
        } else {
            // A video page shows the entry's cover bitmap with the play badge instead of loading
            // the url.
            iamge_view.setImageBitmap(businessFileDataBeen.cover);
            play_image.setVisibility(View.VISIBLE);
        }
        // Installed again for each page, replacing the previous listener; all copies update the
        // same adapter fields.
        autoScrollViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                curP.x = motionEvent.getX();
                curP.y = motionEvent.getY();

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downP.x = motionEvent.getX();
                    downP.y = motionEvent.getY();
                    // On touch down the ScrollView is told not to intercept until the drag
                    // direction is known.
                    scrollView.requestDisallowInterceptTouchEvent(true);

                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float xx = curP.x - downP.x;
                    float yy = curP.y - downP.y;
                    // Sideways-dominant drags stay with the pager, others return to the
                    // ScrollView: dx 40, dy 10 pages, dx 5, dy 30 scrolls.
                    if (Math.abs(xx) > Math.abs(yy)) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    endP.x = motionEvent.getX();
                    endP.y = motionEvent.getY();
                    // A lift under 50 pixels from the down point on both axes counts as a tap,
                    // e.g. (100,200) then (130,220), and opens the selected entry's url in the
                    // detail screen.
                    if (Math.abs(endP.x - downP.x) < 50 && Math.abs(endP.y - downP.y) < 50) {
                        try {
                            Intent intent = new Intent(mContext, PictureDetaileActivity.class);
                            intent.putExtra("url", businessFileDataBeenList.get(mCurrentPosition).url);
                            intent.putExtra("isImage", businessFileDataBeenList.get(mCurrentPosition).isImage);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
                // False lets the pager still process the event, so paging keeps working.
                return false;
            }
        });
        autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tap target matched to the visible page.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return businessFileDataBeenList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild all pages from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, as returned from instantiateItem.
        return view == object;
    }
}
