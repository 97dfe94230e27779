/*
 * Same arrangement as the image variant, with a RoundVideoView filling the frame and centred, and
 * a 22 dp delete icon added after it at the top-right, so the icon draws over the video and gets
 * touches first. getImg returns the video view itself, so playback is driven through it;
 * setVideoVisibility and the boolean setVisibility each act on one child only.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbelor.cusumers.R;

/**
 * 带删除按钮的视频：getImg()是视频控件，setVideoVisibility显示或隐藏视频，setVisibility(boolean)控制删除按钮。
 */
public class DeleteVideoView extends FrameLayout {

    private RoundVideoView videoView;
    private ImageView deleteImage;

    public DeleteVideoView(Context context) {
        super(context);
        initView(context);
    }

    public DeleteVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        videoView = new RoundVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // 22 dp converted to pixels; at density 2.0 this is 44 px.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        deleteImage = new ImageView(context);
        deleteImage.setImageResource(R.mipmap.close);
        addView(deleteImage, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    public RoundVideoView getImg() {
        return videoView;
    }

    public void setVideoVisibility(boolean show) {
        // GONE rather than INVISIBLE, so the video takes no space when the frame is measured.
        videoView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏删除按钮，不影响本控件自身的可见性。
     */
    public void setVisibility(boolean show) {
        // Boolean overload next to View.setVisibility(int); the int version still controls the
        // whole frame.
        deleteImage.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDeleteListener(OnClickListener listener) {
        deleteImage.setOnClickListener(listener);
    }

    public void setDeleteTouchListener(OnTouchListener listener) {
        deleteImage.setOnTouchListener(listener);
    }
}
