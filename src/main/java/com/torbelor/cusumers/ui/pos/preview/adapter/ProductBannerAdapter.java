/*
 * Pages one product's ProductFileDataBeen files inside a list row. ProductAdapter builds one per
 * bind and passes in the row's AutoScrollViewPager and the shared ScrollView through setData,
 * which must run before the pager queries the adapter. Images load their url through Glide, and
 * other files show their cover bitmap under a visible play icon. Each instantiateItem call
 * re-registers two listeners on the pager. A touch listener shares horizontal drags with the outer
 * ScrollView and opens PictureDetaileActivity on a short tap. A page listener records the selected
 * index that the tap uses.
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

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.torbelor.cusumers.R;
import com.torbelor.cusumers.ui.pos.preview.PictureDetaileActivity;
import com.torbelor.cusumers.ui.pos.publish.been.ProductFileDataBeen;
import com.torbelor.cusumers.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

public class ProductBannerAdapter extends PagerAdapter {
    public ArrayList<ProductFileDataBeen> productFileDataBeenList;
    AutoScrollViewPager viewPager;
    ScrollView scrollView;
    LayoutInflater inflater;
    PointF downP = new PointF();
    PointF curP = new PointF();
    PointF endP = new PointF();
    private Context mContext;
    /**
     * Selected page index, 0 until the pager reports a change.
     */
    int mCurrentPosition = 0;

    public ProductBannerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<ProductFileDataBeen> files, AutoScrollViewPager autoScrollViewPager, ScrollView sv) {
        this.productFileDataBeenList = files;
        this.viewPager = autoScrollViewPager;
        this.scrollView = sv;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_prew_banner, container, false);
        ProductFileDataBeen productFileDataBeen = productFileDataBeenList.get(position);
        JzvdStd videoView = view.findViewById(R.id.video_view);
        ImageView imageView = view.findViewById(R.id.image_view);
        ImageView playImage = view.findViewById(R.id.play_image);
        if (productFileDataBeen.isImage) {
            // Needs an Activity context; a destroyed Activity skips the Glide load.
            if (!((Activity) mContext).isDestroyed()) {
                Glide.with(mContext)
                        .load(productFileDataBeen.url)
                        .into(imageView);
            }
            playImage.setVisibility(View.GONE);
        } else {
            imageView.setImageBitmap(productFileDataBeen.cover);
            playImage.setVisibility(View.VISIBLE);
        }

        // Only the listener from the most recent instantiateItem call stays registered; it works
        // from the shared fields, so which page was built last does not matter.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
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
                    // Example: moving from (50, 50) to (60, 90) gives xx 10 and yy 40, so the
                    // vertical branch lets the ScrollView scroll.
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
                    // Both offsets must stay under 50 pixels to count as a tap: press (200, 80),
                    // lift (230, 100) gives 30 and 20, so the file at mCurrentPosition opens; a
                    // lift at (300, 80) is a drag and does nothing.
                    if (Math.abs(endP.x - downP.x) < 50 && Math.abs(endP.y - downP.y) < 50) {
                        // Failures while starting the activity are swallowed.
                        try {
                            Intent intent = new Intent(mContext, PictureDetaileActivity.class);
                            intent.putExtra("url", productFileDataBeenList.get(mCurrentPosition).url);
                            intent.putExtra("isImage", productFileDataBeenList.get(mCurrentPosition).isImage);
                            mContext.startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                }
                // Not consuming the event lets the pager keep scrolling pages.
                return false;
            }
        });
        // This set-style slot sits beside the listener ProductAdapter adds for its counter, so
        // both hear page changes.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // There is no null guard here: setData must have run before the pager asks for the count.
        return productFileDataBeenList.size();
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
        // Every page is rebuilt on notifyDataSetChanged because no page keeps its position.
        return POSITION_NONE;
    }
}
