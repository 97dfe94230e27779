/*
 * Makes a ViewPager wrap its height to its pages. Every child is measured at the pager's width
 * with unbounded height, and the pager is then measured at exactly the chosen height.
 * currentPosition, set through resetHeight, decides which page counts: when its view is found only
 * that child counts, otherwise every child does.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在ScrollView里的ViewPager：高度取当前页内容的高度，翻页后调用resetHeight跟着变。
 * 页面是Fragment时按当前页的Fragment取高度，否则取所有页中最高的。
 */
public class TabViewPager extends ViewPager {

    /**
     * Position whose page height the pager adopts; it stays 0 until resetHeight is called.
     */
    private int currentPosition;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        // Triggers a new measure pass so the height follows the newly given page.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = currentPage();
        int height = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED height lets each child report its full content height instead of being
            // clamped to the pager.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (page == null || child == page) {
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        // If a page view was found but is not one of the children, height stays 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private View currentPage() {
        PagerAdapter adapter = getAdapter();
        // No adapter, or a position past the end, falls back to counting every child.
        if (adapter == null || currentPosition >= adapter.getCount()) {
            return null;
        }
        Fragment fragment = null;
        if (adapter instanceof FragmentPagerAdapter) {
            fragment = ((FragmentPagerAdapter) adapter).getItem(currentPosition);
        } else if (adapter instanceof FragmentStatePagerAdapter) {
            fragment = ((FragmentStatePagerAdapter) adapter).getItem(currentPosition);
        }
        // Non-fragment adapters, and fragments without a view, also give null, so every child
        // counts.
        return fragment == null ? null : fragment.getView();
    }
}
