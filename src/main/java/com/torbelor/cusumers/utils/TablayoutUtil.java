/*
 * Relies on TabLayout's inner view tree: child 0 must be the LinearLayout strip holding one
 * LinearLayout per tab, and child 1 of each tab must be its title TextView, or the casts throw.
 */
package com.torbelor.cusumers.utils;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 让 TabLayout 的指示器与标签文字等宽：每个标签只占文字宽度，多出的宽度改为左右外边距，
 * 标签位置不变。需在 TabLayout 布局完成后调用。
 */
public class TablayoutUtil {

    public static void setIndicator(Context context, TabLayout tabLayout) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView textView = (TextView) ((LinearLayout) tabView).getChildAt(1);
            // The width the title needs in its own paint, rounded up so the text is not clipped.
            int textWidth = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
            // Half the tab's spare width, e.g. a 300 px tab with 120 px of text gets 90 px on each
            // side; an unmeasured tab (width 0) clamps to 0.
            int margin = Math.max(0, (tabView.getWidth() - textWidth) / 2);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = textWidth;
            // Weight 0 stops the strip from stretching the tab back to its share of the row.
            params.weight = 0;
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
        }
        tabStrip.requestLayout();
    }
}
