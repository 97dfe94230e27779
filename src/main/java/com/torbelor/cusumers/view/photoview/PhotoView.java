/*
 * Wraps an ImageView so its images go through PhotoViewAttacher. The attacher is created in each
 * constructor, setImageDrawable calls update to re-fit it on every new drawable, and the tap
 * listener is passed straight to the attacher.
 */
package com.torbelor.cusumers.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片，手势由PhotoViewAttacher处理。
 */
public class PhotoView extends ImageView {

    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        super(context);
        attacher = new PhotoViewAttacher(this);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the super constructor sets android:src.
        if (attacher != null) {
            attacher.update();
        }
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        // The listener receives tap positions as fractions of the displayed image, not view
        // pixels.
        attacher.setOnPhotoTapListener(listener);
    }
}
