/*
 * Feeds a ViewPager banner with one page per list item: an image loaded through Glide, or for a
 * video its stored cover bitmap with a play badge. setData must run before the pager uses the
 * adapter, because it supplies the list that getCount and instantiateItem read, plus the pager and
 * ScrollView that the touch handling works on. Each page creation installs touch and page-change
 * listeners on that pager. They share the point fields and mCurrentPosition, so a short tap opens
 * PictureDetaileActivity for the last selected page.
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
import com.torbelor.cusumers.ui.pos.publish.been.PakingFileDataBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class PakingBannerAdapter extends PagerAdapter {
    /**
     * Null until setData runs; getCount reads it with no check.
     */
    public ArrayList<PakingFileDataBeen> pakingFileDataBeenList;
    private Context mContext;
    LayoutInflater inflater;

    AutoScrollViewPager viewPager;
    ScrollView scrollView;

    /**
     * Shared by every gesture: downP is where the finger went down, curP the latest point and endP
     * where it lifted, all in the pager's own pixel coordinates.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF endP = new PointF();

    /**
     * Written by onPageSelected and stays 0 until the first page change, so a tap before any swipe
     * opens the first item.
     */
    int mCurrentPosition = 0;

    public PakingBannerAdapter(Context Context) {
        this.mContext = Context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<PakingFileDataBeen> pakingFileDataBeenList, AutoScrollViewPager viewPager, ScrollView scrollView) {
        this.pakingFileDataBeenList = pakingFileDataBeenList;
        this.viewPager = viewPager;
        this.scrollView = scrollView;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_prew_banner, container, false);
        PakingFileDataBeen pakingFileDataBeen = pakingFileDataBeenList.get(position);
        ImageView iamge_view = view.findViewById(R.id.image_view);
        ImageView play_image = view.findViewById(R.id.play_image);
        //判断是图片还是视频
        if (pakingFileDataBeen.isImage) {
            // The cast needs an Activity context; Glide cannot load into a destroyed Activity, so
            // the load is skipped and the image stays empty.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext).load(pakingFileDataBeen.url).into(iamge_view);
            }
            play_image.setVisibility(View.GONE);
        } else {
            // A video is not loaded here; its cover bitmap stands in and the play badge marks it.
            iamge_view.setImageBitmap(pakingFileDataBeen.cover);
            play_image.setVisibility(View.VISIBLE);
        }
        // Each call replaces the listener set by earlier pages, so one is active at a time; every
        // version writes the same adapter fields.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                curP.x = motionEvent.getX();
                curP.y = motionEvent.getY();

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downP.x = motionEvent.getX();
                    downP.y = motionEvent.getY();
                    // On touch down the ScrollView is kept from taking the gesture until its
                    // direction is known.
                    scrollView.requestDisallowInterceptTouchEvent(true);

                }
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    float xx = curP.x - downP.x;
                    float yy = curP.y - downP.y;
                    // Mostly sideways drags stay with the pager for paging, mostly vertical ones
                    // go back to the ScrollView: dx 40, dy 10 keeps the pager; dx 5, dy 30 lets
                    // the page scroll.
                    if (Math.abs(xx) > Math.abs(yy)) {
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    endP.x = motionEvent.getX();
                    endP.y = motionEvent.getY();
                    // A tap is a lift within 50 pixels of the down point on both axes: down
                    // (100,200), up (130,220) gives 30 and 20 and opens the detail screen, while a
                    // 60-pixel swipe does not.
                    if (Math.abs(endP.x - downP.x) < 50 && Math.abs(endP.y - downP.y) < 50) {
                        try {
                            Intent intent = new Intent(mContext, PictureDetaileActivity.class);
                            intent.putExtra("url", pakingFileDataBeenList.get(mCurrentPosition).url);
                            intent.putExtra("isImage", pakingFileDataBeenList.get(mCurrentPosition).isImage);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
                // Returning false leaves the event to the pager's own handling, so swiping still
                // changes pages.
                return false;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tap target in step with the page on screen.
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
        return pakingFileDataBeenList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // list passed through setData shows at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
