/*
 * Arranges children in a fixed number of equal-width columns, placing each child at the bottom of
 * whichever column is currently shortest. init reads the column count and the spacings from XML
 * attributes and sizes mTop, the per-column height array that onMeasure and onLayout both reuse.
 * onMeasure measures the children, derives the shared childWidth and fills mTop with the same
 * shortest-column rule to get a wrap-content height. onLayout then resets mTop and repeats the
 * placement, so it relies on childWidth from the measure pass before it. Each child's height is
 * scaled by childWidth over its measured width, which keeps its aspect ratio.
 */
package com.torbelor.cusumers.view.waterfall;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.utils.DensityUtil;

/**
 * 自定义瀑布流布局
 */

public class WaterfullLayout extends ViewGroup {

    /**
     * The initial values of this field and the two spacings below are replaced in init by
     * attribute values, whose defaults are 2 columns and 20dp spacing.
     */
    private int mColNumber = 3;   //一行中最大的列数

    private int mHorozontalSpace = 20; //children之间的水平距离

    private int mVerticalSpace = 20; //children之间的垂直距离

    private int childWidth = 0; //每个child的宽度

    private int maxHeight = 0;

    private int minColNumber = 0;

    /**
     * Running bottom of each column in pixels, including one trailing mVerticalSpace per placed
     * child; its length is fixed at mColNumber when init runs.
     */
    private int[] mTop;  //每一列的高度

    public WaterfullLayout(Context context) {
        super(context);

        init(context, null);
    }

    public WaterfullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WaterfullLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * 自定义属性初始化
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaterFallLayout);

        // Attributes are read by index 0, 1 and 2 of the WaterFallLayout styleable, so that
        // styleable must keep the order column count, horizontal space, vertical space.
        mColNumber = typedArray.getInt(0, 2);
        mHorozontalSpace = typedArray.getDimensionPixelSize(1, DensityUtil.dip2px(context, 20));
        mVerticalSpace = typedArray.getDimensionPixelSize(2, DensityUtil.dip2px(context, 20));
        typedArray.recycle();
        // Allocated only after mColNumber is read, because the array length is the column count.
        mTop = new int[mColNumber];
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //1. 测量所有child的宽和高
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);

            //设置child的最大宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // 2.根据childView计算的出的宽和高，以及设置的margin计算容器的宽和高，主要用于容器是warp_content时
        int width = widthSize - mColNumber * mHorozontalSpace;
        // Divides by mColNumber; e.g. widthSize 1080 with 3 columns and 20px spacing
        // gives width 1020 and childWidth 340.
        childWidth = width / mColNumber;  //childView的宽度
        int totalWidth = 0;
        // The width shrinks to fit only when it is not exact and the children fill at most one
        // row; e.g. 2 children with childWidth 340 and 20px spacing give 2*340 + 20 = 700.
        if (widthMode != MeasureSpec.EXACTLY && getChildCount() <= mColNumber)
            totalWidth = childWidth * getChildCount() + (getChildCount() - 1) * mHorozontalSpace;
        else
            totalWidth = widthSize;
        // For a non-exact height the value comes from column heights filled here the same way
        // onLayout places the children.
        clearTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int tempWidth = child.getMeasuredWidth();
            // Uses the same scaled height as onLayout; e.g. a child measured 200 wide and 100 tall
            // with childWidth 340 adds 100*340/200 = 170 plus mVerticalSpace to the shortest
            // column. A zero measured width keeps the raw height so there is no division by zero.
            mTop[getMinColNumber()] += (tempWidth == 0 ? child.getMeasuredHeight() : child.getMeasuredHeight() * childWidth / tempWidth) + mVerticalSpace;
        }
        // For a non-exact height the result comes from getMaxHeight, which includes the trailing
        // vertical space of the tallest column.
        setMeasuredDimension(totalWidth, heightMode != MeasureSpec.EXACTLY ? getMaxHeight() : heightSize);
    }

    public int getMaxHeight() {
        // Raises maxHeight to the tallest value in mTop and returns it.
        for (int i = 0; i < mTop.length; i++) {
            if (mTop[i] > maxHeight)
                maxHeight = mTop[i];
        }
        return maxHeight;
    }

    /**
     * Returns the shortest column; on a tie the lowest index wins because the comparison is
     * strict.
     */
    public int getMinColNumber() {
        // Reset on each call so the scan starts again from column 0.
        minColNumber = 0;
        for (int i = 0; i < mTop.length; i++) {
            if (mTop[minColNumber] > mTop[i]) {
                minColNumber = i;
            }
        }
        return minColNumber;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        clearTop();// 在layout中需要清空一下列的高度值

        // 根据每一个child计算的宽和高来布局
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            int tempHeight = childView.getMeasuredHeight();
            int tempWidth = childView.getMeasuredWidth();
            int childHeight = tempWidth == 0 ? tempHeight : tempHeight * childWidth / tempWidth;
            int col = getMinColNumber(); //计算高度最小的列
            // Columns sit side by side with one gap each; e.g. column 2 with childWidth 340 and
            // 20px spacing starts at 2*(340+20) = 720.
            int childLeft = col * (childWidth + mHorozontalSpace); 

            // The child goes at the current bottom of that column and is given childWidth as its
            // width, whatever width it was measured at.
            int top = mTop[col];
            // 为子View进行布局
            childView.layout(childLeft, top, childLeft + childWidth, top + childHeight);
            // 叠加各列的高度
            mTop[col] += childHeight + mVerticalSpace;
        }
    }

    /**
     * Zeroes every column height; onMeasure and onLayout each call it so that placement starts
     * from the top in every pass.
     */
    private void clearTop() {
        for (int i = 0; i < mTop.length; i++) {
            mTop[i] = 0;
        }
    }
}
