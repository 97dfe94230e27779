/*
 * Pages a list of FeatureFileBeen entries as a banner: image entries load their url through Glide,
 * and the rest show their cover bitmap with a play icon. setData must run before the pager uses
 * the adapter, because getCount and instantiateItem read the list, pager and ScrollView it stores.
 * Each instantiateItem call installs two listeners on the pager. A touch listener settles scroll
 * conflicts with the outer ScrollView and turns a short tap into a launch of
 * PictureDetaileActivity. A page listener keeps mCurrentPosition on the selected page, so a tap
 * opens that entry.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.support.annotation.NonNull;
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
import com.torbelor.cusumers.ui.pos.publish.been.FeatureFileBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class PreviewMapBannerAdapter extends PagerAdapter {
    public ArrayList<FeatureFileBeen> featureFileBeenArrayList;
    AutoScrollViewPager mapViewPager;
    ScrollView scrollView;
    LayoutInflater inflater;
    /**
     * Gesture points in the pager's own pixel coordinates: where the press began, the latest point
     * and where the finger lifted.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF endP = new PointF();
    private Context mContext;
    /**
     * Written by the page listener and read on a tap; it starts at 0, so a tap before any swipe
     * opens the first entry.
     */
    int mCurrentPosition = 0;

    public PreviewMapBannerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<FeatureFileBeen> files, AutoScrollViewPager autoScrollViewPager, ScrollView sv) {
        this.featureFileBeenArrayList = files;
        this.mapViewPager = autoScrollViewPager;
        this.scrollView = sv;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_prew_banner, container, false);
        FeatureFileBeen featureFileBeen = featureFileBeenArrayList.get(position);
        ImageView imageView = view.findViewById(R.id.image_view);
        ImageView playImage = view.findViewById(R.id.play_image);
        if (featureFileBeen.isImage) {
            // mContext has to be an Activity for this cast; once that Activity is destroyed the
            // load is skipped and the image view stays empty.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext)
                        .load(featureFileBeen.url)
                        .into(imageView);
            }
            playImage.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(featureFileBeen.cover);
            playImage.setVisibility(View.VISIBLE);
        }
        // setOnTouchListener keeps just one listener, so the one from the latest instantiateItem
        // call handles touches; it reads shared fields rather than this page's entry.
        mapViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                curP.x = event.getX();
                curP.y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downP.x = event.getX();
                    downP.y = event.getY();
                    scrollView.requestDisallowInterceptTouchEvent(true);// 子控件滑动时禁止父View滑动事件
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Example: a press at (100, 200) that is now at (140, 210) gives xx 40 and yy
                    // 10, so the horizontal branch runs.
                    float xx = curP.x - downP.x;
                    float yy = curP.y - downP.y;
                    if (Math.abs(xx) > Math.abs(yy)) {// 如果是左右拉动则禁止父View
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    } else { // 如果是上下拉动则不禁止
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    endP.x = event.getX();
                    endP.y = event.getY();
                    // A lift under 50 pixels from the press on both axes is a tap: press (100,
                    // 200), lift (130, 220) gives 30 and 20, so the detail screen opens with the
                    // url and isImage of the entry at mCurrentPosition.
                    if (Math.abs(endP.x - downP.x) < 50 && Math.abs(endP.y - downP.y) < 50) {
                        // An exception from building or starting the intent is caught and dropped.
                        try {
                            Intent intent = new Intent(mContext, PictureDetaileActivity.class);
                            intent.putExtra("url", featureFileBeenArrayList.get(mCurrentPosition).url);
                            intent.putExtra("isImage", featureFileBeenArrayList.get(mCurrentPosition).isImage);
                            mContext.startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                }
                // Returning false leaves the event unconsumed, so the pager's own touch handling
                // still runs and swiping keeps working.
                return false;
            }
        });
        mapViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return featureFileBeenArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // new list contents are redrawn.
        return POSITION_NONE;
    }
}
