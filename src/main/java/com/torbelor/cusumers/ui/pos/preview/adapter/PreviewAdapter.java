/*
 * Full-screen pager adapter that shows each preview item either as a Glide-loaded image or as a
 * JzvdStd video player with its cover as thumbnail. setData must supply the list before the pager
 * asks for pages. Whether videos start by themselves follows an int read from the "autoVideo"
 * preferences.
 */
package com.torbelor.cusumers.ui.pos.preview.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.torbelor.cusumers.ui.pos.preview.been.PreviewDataBeen;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends PagerAdapter {

    /**
     * Null until setData runs; getCount reads it unchecked.
     */
    public List<PreviewDataBeen> previewDataBeenArrayList;
    private Context mContext;
    LayoutInflater inflater;

    public PreviewAdapter(Context Context) {
        this.mContext = Context;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<PreviewDataBeen> previewDataBeenArrayList) {
        this.previewDataBeenArrayList = previewDataBeenArrayList;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_preview, container, false);
        JzvdStd videoView = view.findViewById(R.id.video_view);
        ImageView iamge_view = view.findViewById(R.id.iamge_view);
        // A position past the end of the list gets the inflated layout with nothing bound to it.
        if (position < previewDataBeenArrayList.size()) {
            if (previewDataBeenArrayList.get(position).isImage) {
                iamge_view.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                //设置图片加载
                if (!((Activity) mContext).isDestroyed()) {
                    Glide.with(mContext).load(previewDataBeenArrayList.get(position).url).into(iamge_view);
                }
            } else {
                // Video items hide the image view and hand the url to the player with an empty
                // title.
                iamge_view.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                //设置视频地址
                videoView.setUp(previewDataBeenArrayList.get(position).url, "");
                //根据设置判断是否自动播放
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("autoVideo", Context.MODE_PRIVATE);
                // A stored 1 starts playback as soon as the page is built, which for a
                // neighbouring page can be before it is on screen; 0, also the default when
                // nothing is saved, waits for the user.
                int state = sharedPreferences.getInt("state", 0);
                if (state == 1) {
                    videoView.startVideo();
                }
                // The cover bitmap fills the player's thumbnail view.
                videoView.thumbImageView.setImageBitmap(previewDataBeenArrayList.get(position).cover);
            }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return previewDataBeenArrayList.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view that instantiateItem returned.
        return view == object;
    }
}
