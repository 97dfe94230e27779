/*
 * Supplies the pages of a ViewPager carousel from a BannerBeen list, inflating one item_banner
 * page per entry with a Glide-loaded image and a play icon toggled by imgType. Taps on a page's
 * image go to an OnResultBanner listener registered through setOnResultBanner. Pages are never
 * reused: destroyItem removes them and getItemPosition makes every page rebuild after
 * notifyDataSetChanged, so replacing the list with setData and then notifying redraws all pages.
 */
package com.torbelor.cusumers.ui.ordinary.home.adapter;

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
import com.torbelor.cusumers.utils.ClickUtil;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

/**
 * <p>
 * Home-轮播
 */
public class HomeBannerAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    /**
     * getCount reads its size, so setData must be called before the pager first asks for the
     * count.
     */
    public List<BannerBeen> bannerBeenList;
    OnResultBanner onResultBanner;

    public void setOnResultBanner(OnResultBanner onResultBanner) {
        this.onResultBanner = onResultBanner;
    }

    /**
     * Receives the BannerBeen of the page whose image was tapped.
     */
    public interface OnResultBanner {
        void onResult(BannerBeen bannerBeen);
    }

    public HomeBannerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<BannerBeen> bannerBeenList) {
        this.bannerBeenList = bannerBeenList;


    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //获得你的item布局文件中的内容(通过inflate方法）


        View itemView = inflater.inflate(R.layout.item_banner, container, false);

        RoundImageView headImage = (RoundImageView) itemView.findViewById(R.id.head_image);
        ImageView playImage = (ImageView) itemView.findViewById(R.id.play_image);
        // Binds only positions inside the current list; a position beyond it leaves the page
        // unbound.
        if (position < bannerBeenList.size()) {
            // 类型为 "03" 时显示播放图标
            if (bannerBeenList.get(position).imgType.equals("03")) {
                playImage.setVisibility(View.VISIBLE);
            } else {
                playImage.setVisibility(View.GONE);
            }

            if (!((Activity) mContext).isDestroyed())
                Glide.with(mContext)
                        .load(bannerBeenList.get(position).bannerImg)
                        .asBitmap()
                        .into(headImage);


        }
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                if (onResultBanner != null) {
                    onResultBanner.onResult(bannerBeenList.get(position));
                }


            }
        });

        //将每次的布局放到容器内显示出来
        container.addView(itemView, -1, -1);
        // The page view itself is the returned key, which is why isViewFromObject compares by
        // identity and destroyItem can cast it back to View.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 从给定容器中删除指定位置的视图。
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        //返回轮播图的数量
        return bannerBeenList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // 默认返回 POSITION_UNCHANGED 时 notifyDataSetChanged 后界面不刷新，
        // 这里返回 POSITION_NONE 使页面重建
        return POSITION_NONE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        //判断显示的是否是同一张图片 这里我们将两个参数相比较返回即可
        return view == object;
    }


}
