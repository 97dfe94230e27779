/*
 * Clips the normal ImageView drawing to a rounded rectangle the size of the view. The constructors
 * fill every corner radius with 5dp converted to pixels. Each onDraw rebuilds the path from the
 * current width, height and mRadii, so subclasses can change mRadii after construction.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，四个角都是圆角。
 */
public class RoundImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /** Eight radii, x and y for each corner clockwise from top-left. */
    protected final float[] mRadii = new float[8];

    public RoundImageView(Context context) {
        super(context);
        setRadius(5);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(5);
    }

    protected void setRadius(int dp) {
        // Converts dp to pixels; for example, 5dp at density 2 gives 10px for all eight values.
        float radius = dp * getResources().getDisplayMetrics().density;
        for (int i = 0; i < mRadii.length; i++) {
            mRadii[i] = radius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // Reset so the path holds only this frame's rectangle, not shapes added on earlier draws.
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
