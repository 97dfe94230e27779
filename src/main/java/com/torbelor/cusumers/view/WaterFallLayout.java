/*
 * Places child views in columns, child index i*columns+j going to column j, and stacks each column
 * on its own so columns can end at different heights. onMeasure stores the child count and row
 * count in fields that onLayout reuses, so layout relies on a measure pass having run first. A
 * child tagged with the tag string is stretched to close the gap between its column's bottom and
 * the tallest column.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 瀑布流
 * 
 */
public class WaterFallLayout extends ViewGroup{

	final String tag = "balance";
	int columns = 2;
	int rows = 0;
	int margin = 10;
	int count=0;

	public WaterFallLayout(Context context) {
		super(context);
	}

	/**
	 * Calls the superclass directly, so margin stays 10 here, while the three-argument constructor
	 * sets it to 2.
	 */
	public WaterFallLayout(Context context, AttributeSet attrs){
		super(context, attrs, 0);
	}
	
	public WaterFallLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		columns = 2;
		margin = 2;
	}

	private int mMaxChildWidth = 0; // 子view的最大宽度

	private int mMaxChildHeight = 0; // 子view的最大高度

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 初始化宽高
		mMaxChildWidth = 0;
		mMaxChildHeight = 0;
		count=getChildCount();
		if(count==0){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// 保存每一列子view的总高度数组
		rows = count%columns==0?count/columns:count/columns+1;
		
		int childHeightArray[] = new int[columns];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				int childIndex = i * columns + j;
				View childView = getChildAt(childIndex);
				if (childView == null) break;
								
				// 测量子view的宽高
				LayoutParams params = childView.getLayoutParams();
				if(childView.getVisibility() != View.GONE){
					childView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
							getChildHeightSpec(params.height));
					// 累加每一列子view的高度
					childHeightArray[j] += getChildHeight(childView, params.height) + margin;
					// 所有子view中最大宽度值
					mMaxChildWidth = Math.max(mMaxChildWidth,childView.getMeasuredWidth());
				}
			}
		}
		setMeasuredDimension(
				resolveSize(mMaxChildWidth,widthMeasureSpec),
				resolveSize(getMax(childHeightArray) + margin ,heightMeasureSpec)
				);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int viewWidth = (r - l);
		
		if(count==0) return;
		
		// Equal columns with a margin on both outer edges and between columns: width 300, margin
		// 2, 2 columns gives (300-6)/2 = 147, with lefts at 2 and 151.
		int childWidth = (viewWidth-(margin * (columns+1)))/columns;
		// 保存每一列已占用的高度数组
		int childHeightArray[] = new int[columns];

		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				int childIndex = i * columns + j;
				View childView = getChildAt(childIndex);

				if (childView == null) {
					return;
				}
				if (childView.getVisibility() == View.GONE) continue;

				// 测量子view
				LayoutParams params = childView.getLayoutParams();
				childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
						getChildHeightSpec(params.height));
				
				
				// A filler child gets the height that brings its column level with the tallest
				// one, floored at zero; the break then skips the rest of this row.
				if(childView.getTag()!=null && childView.getTag().equals(tag)){
					//处理不足的空字段
					int childHeight = Math.max(0, getMax(childHeightArray) - childHeightArray[j] - margin);
					childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
					int left = j * childWidth + (margin * (j+1));
					int top = childHeightArray[j] + margin;
					int right = left + childWidth;
					int bottom = top + childHeight;
					
					childView.layout(left, top, right, bottom);
					break;
				}else{
					int childHeight = getChildHeight(childView, params.height);
					int left = j * childWidth + (margin * (j + 1));
					// Margin goes above each child, so column j's running total always marks the
					// bottom of its last child.
					childHeightArray[j] += margin;
					int top = childHeightArray[j];
					int right = left + childWidth;
					int bottom = childHeightArray[j] + childHeight;
					childHeightArray[j] += childHeight;
					childView.layout(left, top, right, bottom);
				}
			}
		}
	}

	/**
	 * A non-negative height is an explicit size that caps the child; negative values such as
	 * MATCH_PARENT or WRAP_CONTENT leave the height open.
	 */
	private int getChildHeightSpec(int height){
		return height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	private int getChildHeight(View child, int height){
		return height >= 0 ? height : child.getMeasuredHeight();
	}

	private int getMax(int[] array){
		int max = array[0];
		for(int i=0,len=array.length;i<len;i++){
			if(max < array[i]){
				max = array[i];
			}
		}
		return max;
	}

}
