/*
 * Stacks two children in a FrameLayout: a full-size RoundImageView that crops to fill, then a 22
 * dp delete icon pinned to the top-right. Added second, the icon draws over the picture and
 * receives touches before it. Callers fill the picture through getImg and attach click or touch
 * listeners to the icon only.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbelor.cusumers.R;

/**
 * 带删除按钮的图片：getImg()放图片，右上角的删除按钮由setVisibility(boolean)显示或隐藏。
 */
public class DeleteImageView extends FrameLayout {

    private ImageView img;
    private ImageView deleteImage;

    public DeleteImageView(Context context) {
        super(context);
        initView(context);
    }

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        img = new RoundImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 22 dp in pixels, e.g. 66 px at density 3.0; the cast drops any fraction.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        deleteImage = new ImageView(context);
        deleteImage.setImageResource(R.mipmap.close);
        addView(deleteImage, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    public ImageView getImg() {
        return img;
    }

    /**
     * 显示或隐藏删除按钮，不影响本控件自身的可见性。
     */
    public void setVisibility(boolean show) {
        // An overload beside View.setVisibility(int): the boolean form changes only the icon,
        // while VISIBLE or GONE still hides the whole view.
        deleteImage.setVisibility(show ? VISIBLE : GONE);
    }

    public void setDeleteListener(OnClickListener listener) {
        deleteImage.setOnClickListener(listener);
    }

    public void setDeleteTouchListener(OnTouchListener listener) {
        deleteImage.setOnTouchListener(listener);
    }
}
