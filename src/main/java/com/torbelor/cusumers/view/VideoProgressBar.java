/*
 * Draws a filled bar whose two ends close in towards the middle as progress rises to 500. Callers
 * drive it through setProgress, and each call clamps the value, redraws and checks whether the bar
 * has just become full.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.torbelor.cusumers.R;

/**
 * 录像进度条：从两端向中间收缩，进度走满（500，按20毫秒一次约10秒）时通知OnProgressEndListener。
 */
public class VideoProgressBar extends View {

    private static final int MAX_PROGRESS = 500;

    private final Paint paint = new Paint();
    private int progress;
    private OnProgressEndListener onProgressEndListener;

    public VideoProgressBar(Context context) {
        super(context);
        paint.setColor(ContextCompat.getColor(context, R.color.blue1));
    }

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.blue1));
    }

    public void setOnProgressEndListener(OnProgressEndListener onProgressEndListener) {
        this.onProgressEndListener = onProgressEndListener;
    }

    public void setProgress(int progress) {
        int old = this.progress;
        // Values above 500 are stored as 500.
        this.progress = Math.min(progress, MAX_PROGRESS);
        invalidate();
        // Fires only on the call that moves progress from below 500 to 500, so repeated calls at
        // the maximum do not notify again.
        if (old < MAX_PROGRESS && this.progress == MAX_PROGRESS && onProgressEndListener != null) {
            onProgressEndListener.onProgressEndListener();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each side is inset by half the width times the fraction done. For example, width 400 at
        // progress 250 gives an inset of 100, so the bar is drawn from 100 to 300.
        float inset = getWidth() / 2f * progress / MAX_PROGRESS;
        canvas.drawRect(inset, 0, getWidth() - inset, getHeight(), paint);
    }

    public interface OnProgressEndListener {
        void onProgressEndListener();
    }
}
