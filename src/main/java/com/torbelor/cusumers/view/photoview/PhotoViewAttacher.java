/*
 * Positions the image through three matrices. baseMatrix fits the drawable to the bounds,
 * suppMatrix accumulates the user's zoom and pan on top of it, and drawMatrix is their product,
 * which is handed to the ImageView. Gestures only post changes to suppMatrix and then call
 * applyMatrix, which shifts suppMatrix so the image is centred or covers the bounds. update
 * rebuilds baseMatrix and clears suppMatrix; it runs from setClipRect, from size changes and from
 * PhotoView.
 */
package com.torbelor.cusumers.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上双指缩放、拖动、双击放大和单击回调。
 * 默认图片居中完整显示；设了裁剪框时图片铺满裁剪框，拖动和缩放都不会让裁剪框露出空白。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Null makes the whole view the bounds, with the image fitted inside; non-null makes the image
     * cover this rectangle.
     */
    private RectF clipRect;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the resulting zoom to between 1 and 3 and turns it back into a step. For
                // example, at zoom 2.8 a pinch factor of 1.2 would reach 3.36, so the step becomes
                // 3/2.8, about 1.07.
                float factor = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor())) / scale;
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are previous position minus current, so they are negated to
                // move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below zoom 2.5 this zooms to 2.5 around the tap; otherwise it returns to 1.
                float factor = (getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f) / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // Taps outside the displayed image are ignored. For example, a tap 50px right of a
                // 200px-wide image's left edge gives x=0.25.
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    /**
     * 设置裁剪框（控件坐标），图片将始终铺满它。
     */
    public void setClipRect(RectF clipRect) {
        this.clipRect = clipRect;
        update();
    }

    /**
     * 图片或控件大小变化后重算初始位置，缩放还原。
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Skips until there is a drawable with a real size and the view has a width; the layout
        // listener calls it again once the size changes.
        if (drawable == null || viewWidth == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = getBounds();
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Uses the larger ratio to cover the clip frame, or the smaller one to fit inside the
        // view. For example, a 2000x1000 image in a 900x900 frame gets max(0.45, 0.9)=0.9, so it
        // is shown at 1800x900.
        float scale = clipRect != null
                ? Math.max(bounds.width() / width, bounds.height() / height)
                : Math.min(bounds.width() / width, bounds.height() / height);
        baseMatrix.setScale(scale, scale);
        baseMatrix.postTranslate(bounds.centerX() - width * scale / 2, bounds.centerY() - height * scale / 2);
        // Any zoom and pan are dropped, so a resize or a new image starts from the base fit.
        suppMatrix.reset();
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        // The scale detector sees every event, while the gesture detector is fed only when no
        // pinch is in progress, so a two-finger gesture is not also read as a scroll or tap.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every event, so the ImageView's own onTouchEvent, and with it
        // any click listener, does not run.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix only receives uniform scales and translations, so its x scale is the user's
        // zoom.
        return values[Matrix.MSCALE_X];
    }

    private RectF getBounds() {
        return clipRect != null ? clipRect : new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
    }

    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic rectangle through base then supp to get where the image
        // sits in the view; the shared displayRect is overwritten on each call.
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image centred when it is smaller than the bounds, and edge to edge otherwise.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        RectF bounds = getBounds();
        float dx = offset(rect.left, rect.right, bounds.left, bounds.right);
        float dy = offset(rect.top, rect.bottom, bounds.top, bounds.bottom);
        // The correction goes into suppMatrix so it persists, and into drawMatrix so this frame
        // uses it without recomputing.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        imageView.setImageMatrix(drawMatrix);
    }

    private float offset(float start, float end, float boundStart, float boundEnd) {
        // A side no longer than the bounds is centred; a longer side is pulled back only at an
        // edge that has come inside the bounds. For example, an image at 100..500 in bounds 0..300
        // starts after 0, so the offset is -100.
        if (end - start <= boundEnd - boundStart) {
            return (boundStart + boundEnd - start - end) / 2;
        } else if (start > boundStart) {
            return boundStart - start;
        } else if (end < boundEnd) {
            return boundEnd - end;
        }
        return 0;
    }

    public interface OnPhotoTapListener {
        /**
         * @param x 点击位置在图片宽度上的比例，0到1
         * @param y 点击位置在图片高度上的比例，0到1
         */
        void onPhotoTap(View view, float x, float y);
    }
}
