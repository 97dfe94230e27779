/*
 * Configures a ViewFlipper once, in its constructors, with a 3-second interval and vertical slide
 * animations. setViewList then swaps in the entries and decides whether the automatic flipping
 * runs.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 垂直跑马灯：每隔3秒向上滚出当前条目、滚入下一条。
 */
public class VerticalMarqueeLayout extends ViewFlipper {

    public VerticalMarqueeLayout(Context context) {
        super(context);
        initView();
    }

    public VerticalMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setFlipInterval(3000);
        // Values are fractions of the child's own height: the incoming child starts one height
        // below and ends in place, while the outgoing one moves from its place to one height
        // above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 替换全部条目；多于一条时开始滚动。
     */
    public void setViewList(List<View> views) {
        // Stopped first so that a new list of one or no views is left static, instead of still
        // flipping from an earlier list.
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
