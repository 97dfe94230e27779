/*
 * Arranges the visible children as flowing tags. Each tag goes to the right of the previous one
 * and wraps to a new row when its width, margins included, would pass the width inside the
 * padding. One density-scaled gap separates tags and rows. onMeasure and onLayout run the same
 * wrapping walk, so placements match the measured size, and onLayout depends on the measured sizes
 * that onMeasure set. Children marked GONE are skipped and take no gap.
 */
package com.torbelor.cusumers.view.rule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 流式标签：从左到右排，一行放不下就换行，标签间横竖各留10dp。
 */
public class RuleGridView extends BaseRuleGridView {

    private final int space;

    public RuleGridView(Context context) {
        this(context, null);
    }

    public RuleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, e.g. 30px at density 3, used for both the horizontal and the vertical
        // gap.
        space = (int) (10 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int width = childWidth(child);
            // A tag that starts a row never wraps, so a tag wider than maxWidth sits alone on its
            // own row instead of producing empty rows.
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += width + space;
            // x includes the gap after each tag, so the trailing gap is subtracted: two 100px tags
            // with a 30px gap give x 130 then 260, and usedWidth 100 then 230.
            usedWidth = Math.max(usedWidth, x - space);
            lineHeight = Math.max(lineHeight, childHeight(child));
        }
        // The height is the top of the last row plus that row's tallest tag; resolveSize then fits
        // both sizes to the parent's spec.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = childWidth(child);
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            // Margins are added inside the slot, because x has already advanced past each earlier
            // tag's left and right margins.
            int left = getPaddingLeft() + x + params.leftMargin;
            int top = getPaddingTop() + y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += width + space;
            lineHeight = Math.max(lineHeight, childHeight(child));
        }
    }

    private int childWidth(View child) {
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
    }

    private int childHeight(View child) {
        MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
    }
}
