/*
 * Glide hands each loaded bitmap to setResource, and the view's current width sets the new height,
 * so the height changes only if the view has already been laid out.
 */
package com.torbelor.cusumers.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Glide 位图目标：显示图片，并按控件宽度与图片宽高比设置控件高度。
 * 例如控件宽 1080、图片 540x300，高度设为 600。
 */
public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        target.setImageBitmap(resource);
        int viewWidth = target.getWidth();
        // A null bitmap, an unmeasured view or a zero-width bitmap keeps the old height, which
        // also avoids dividing by zero.
        if (resource == null || viewWidth <= 0 || resource.getWidth() <= 0) {
            return;
        }
        float scale = (float) viewWidth / resource.getWidth();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = Math.round(resource.getHeight() * scale);
        target.setLayoutParams(params);
    }
}
