/*
 * Drives the indicator dots of a guide pager and swaps the dot row for a go-home button on the
 * last page. On each page selection it records the position and marks the dot at position modulo
 * count with the current drawable. The other dots get the normal drawable, and then the code sets
 * the visibility of the row and the button. setData must supply count, the dots, the dot container
 * and the button before the first selection.
 */
package com.torbelor.cusumers.view.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * this is PageChangeListener.
 */
public class GuideNavigationPageChangeListener implements ViewPager.OnPageChangeListener {

    private int count;
    private ImageView[] imageViews;
    private int position;
    private int drawableId_normal;
    private int drawableId_curr;
    LinearLayout guidePoints;
    Button goHomeButton;

    public GuideNavigationPageChangeListener(int drawableId_normal, int drawableId_curr) {
        this.drawableId_curr = drawableId_curr;
        this.drawableId_normal = drawableId_normal;
    }

    public void setData(int count,
                        ImageView[] imageViews, LinearLayout guidePoints,
                        Button goHomeButton) {
        this.count = count;
        this.imageViews = imageViews;
        this.guidePoints = guidePoints;
        this.goHomeButton = goHomeButton;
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
     * Returns the last selected page as given, not reduced modulo count.
     */
    public int getPosition() {
        return position;
    }


    private void setPointStatus(int position) {
        // index wraps the page onto the dots, so page 4 with count 3 gives dot 1. A count of 0
        // throws ArithmeticException.
        int index = position % count;
        for (int i = 0; i < imageViews.length; i++) {
            if (index != i) {
                imageViews[i].setBackgroundResource(drawableId_normal);
            } else {
                imageViews[i].setBackgroundResource(drawableId_curr);
            }
        }


        // The unwrapped position is compared with the array length. Only page length - 1 shows the
        // button, for example page 2 with three dots. Every other page shows the dots again and
        // hides the button.
        if (position + 1 == imageViews.length) {
            guidePoints.setVisibility(View.GONE);
            goHomeButton.setVisibility(View.VISIBLE);
        } else {
            guidePoints.setVisibility(View.VISIBLE);
            goHomeButton.setVisibility(View.GONE);
        }
    }
}
