/*
 * Supplies ViewPager pages from a RecomentBeen list, where each entry fills one item_recoment page
 * with two tiles, left and right, each with its own Glide image and play icon. Taps on either tile
 * go to an OnResultRecoment listener together with a side index. Pages are rebuilt rather than
 * reused because getItemPosition returns POSITION_NONE, so setData followed by
 * notifyDataSetChanged redraws every page.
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
import com.torbelor.cusumers.ui.ordinary.home.been.RecomentBeen;
import com.torbelor.cusumers.view.RoundImageView;

import java.util.List;

/**
 * <p>
 * home-轮播
 */
public class HomeRecomentAdapter extends PagerAdapter {
    private Context mContext;
    LayoutInflater inflater;
    /**
     * getCount reads its size, so setData must be called before the pager asks for the count.
     */
    public List<RecomentBeen> recomentBeenList;
    OnResultRecoment onResultRecoment;

    public void setRecoment(OnResultRecoment onResultRecoment) {
        this.onResultRecoment = onResultRecoment;
    }

    /**
     * index is 1 for the left tile and 2 for the right one; both calls pass the same bean, the one
     * at the tapped page's position.
     */
    public interface OnResultRecoment {
        void onResult(RecomentBeen recomentBeen, int index);
    }

    public HomeRecomentAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<RecomentBeen> recomentBeenList) {
        this.recomentBeenList = recomentBeenList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //获得你的item布局文件中的内容(通过inflate方法）
        View itemView = inflater.inflate(R.layout.item_recoment, container, false);
        RoundImageView leftImage = (RoundImageView) itemView.findViewById(R.id.left_image);
        RoundImageView rightImage = (RoundImageView) itemView.findViewById(R.id.right_image);

        ImageView leftPlayImage = (ImageView) itemView.findViewById(R.id.left_play_image);
        ImageView rightPlayImage = (ImageView) itemView.findViewById(R.id.right_play_image);

        // The left tile uses bannerImg and imgType, the right tile bannerImg1 and imgType1. Loads
        // are skipped while the Activity is destroyed, and the context must be an Activity for
        // this cast.
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(recomentBeenList.get(position).bannerImg)
                    .into(leftImage);
        if (!((Activity) mContext).isDestroyed())
            Glide.with(mContext)
                    .load(recomentBeenList.get(position).bannerImg1)
                    .into(rightImage);
        // Only an exact "03" shows the play icon; any other value hides it.
        if (recomentBeenList.get(position).imgType.equals("03")) {
            leftPlayImage.setVisibility(View.VISIBLE);
        } else {
            leftPlayImage.setVisibility(View.GONE);
        }
        if (recomentBeenList.get(position).imgType1.equals("03")) {
            rightPlayImage.setVisibility(View.VISIBLE);
        } else {
            rightPlayImage.setVisibility(View.GONE);
        }

        // position is final, so each listener keeps the page index it was built for; the bean is
        // looked up at click time, so it comes from the list as it is then.
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultRecoment != null) {
                    onResultRecoment.onResult(recomentBeenList.get(position), 1);
                }
            }
        });


        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResultRecoment != null) {
                    onResultRecoment.onResult(recomentBeenList.get(position), 2);
                }
            }
        });


        //将每次的布局放到容器内显示出来
        container.addView(itemView, -1, -1);
        // Returning the page view as its key lets isViewFromObject compare by identity and
        // destroyItem cast it back.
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
        return recomentBeenList.size();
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
