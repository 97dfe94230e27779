/*
 * Decides per gesture whether the ScrollView may intercept. It records the down point, and during
 * a move it refuses to intercept whenever horizontal travel from that point exceeds vertical
 * travel, so sideways drags reach the children.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内嵌ViewPager的ScrollView：横向滑动不拦截，留给里面的ViewPager翻页。
 */
public class TabScrollView extends ScrollView {

    private float downX;
    private float downY;

    public TabScrollView(Context context) {
        super(context);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Ties go to vertical: equal travel still falls through to ScrollView's own
                // interception check.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
