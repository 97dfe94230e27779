/*
 * Syncs a row of position-banner dots with a ViewPager. Each page selection records the index and
 * restyles the dots. The selected dot is widened to 30x10 with the current drawable, and the rest
 * are 10x10 with the normal drawable. Call setData with the count and the dot array before any
 * page is selected, since the update divides by count and iterates the array.
 */
package com.torbelor.cusumers.view.viewpager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * this is PageChangeListener.
 */
public class PosBannerNavigationPageChangeListener implements ViewPager.OnPageChangeListener {

    private int count;
    private ImageView[] imageViews;
    private int position;
    private int drawableId_normal;
    private int drawableId_curr;

    public PosBannerNavigationPageChangeListener(int drawableId_normal, int drawableId_curr) {
        this.drawableId_curr = drawableId_curr;
        this.drawableId_normal = drawableId_normal;
    }

    public void setData(int count, ImageView[] imageViews) {
        this.count = count;
        this.imageViews = imageViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        setPointStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns the raw last selected page, not wrapped by count.
     */
    public int getPosition() {
        return position;
    }

    private void setPointStatus(int position) {
        // Wraps the page onto a dot index, so page 5 with count 2 lights dot 1. A count of 0
        // throws ArithmeticException. Pages that wrap to an index at or beyond the array length
        // leave every dot normal.
        position = position % count;

        for (int i = 0; i < imageViews.length; i++) {
            if (position != i) {
                // These sizes and margins are in pixels, not density-independent units.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                params.setMargins(10, 10, 10, 10);
                imageViews[i].setLayoutParams(params);
                imageViews[i].setBackgroundResource(drawableId_normal);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, 10);
                params.setMargins(10, 10, 10, 10);
                imageViews[i].setLayoutParams(params);
                imageViews[i].setBackgroundResource(drawableId_curr);
            }
        }
    }
}
