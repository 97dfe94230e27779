/*
 * Gives the VideoView an outline matching its own bounds with a fixed 5dp corner radius, and turns
 * on clipping to that outline. This is set up once, from either constructor.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.VideoView;

/**
 * 圆角视频：在5.0及以上按圆角轮廓裁剪，低版本保持直角。
 */
public class RoundVideoView extends VideoView {

    public RoundVideoView(Context context) {
        super(context);
        initView();
    }

    public RoundVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Outline providers and setClipToOutline need API 21, so older devices return before
        // touching them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        final float radius = 5 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Reads the view's width and height when the outline is built rather than
                // capturing them once.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
