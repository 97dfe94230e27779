/*
 * Draws a CompoundButton as a pill-shaped track with a white round thumb, and its look depends
 * only on isChecked. Clicks toggle the state through CompoundButton, the overridden setChecked
 * forces a redraw, and onDraw picks the track colour and thumb side.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.torbelor.cusumers.R;

/**
 * 开关按钮：点击切换选中状态，选中时滑块在右、底色为蓝色。
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
        // Made clickable so CompoundButton's click handling toggles the checked state.
        setClickable(true);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Forces onDraw to run again so the thumb side and track colour follow the new state.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50x30dp default for wrap_content, but yields to an exact size or a
        // smaller at-most limit from the parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Half the inner height makes both track ends semicircles and is also the thumb's outer
        // radius.
        float radius = height / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(isChecked() ? ContextCompat.getColor(getContext(), R.color.blue1) : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The thumb centre sits one radius in from the right or left edge. For example, with no
        // padding, a 100px by 60px track puts it at x=70 when checked and x=30 when not.
        float thumbX = isChecked() ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        // The thumb is 2dp smaller than half the track height, leaving a ring of track colour
        // around it.
        canvas.drawCircle(thumbX, rect.centerY(), radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
