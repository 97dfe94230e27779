/*
 * Reuses RoundImageView's rounded clipping, but once the parent constructor has filled all eight
 * radii it zeroes the bottom ones, so the lower corners stay square.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 卡片顶部图片：只有上面两个角是圆角，下边接卡片的文字部分。
 */
public class RoundImageRectView extends RoundImageView {

    public RoundImageRectView(Context context) {
        super(context);
        squareBottom();
    }

    public RoundImageRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        squareBottom();
    }

    private void squareBottom() {
        // Indices 4 to 7 are the bottom-right and bottom-left x/y pairs.
        for (int i = 4; i < mRadii.length; i++) {
            mRadii[i] = 0;
        }
    }
}
