/*
 * Draws a two-series line chart on a white background: a horizontal axis with slanted text labels,
 * seven grid rows, and Y labels computed from the current value range. Callers pass in the label
 * list and the two value lists. Each value setter widens minValueY and maxValueY so both series
 * fit. Nothing is drawn until setChange(true), and onLayout must run first because it computes the
 * origin and the first point's X. onDraw paints the grid, then both series, then the Y labels and
 * edge masks, and every part shares the same pixel mapping from value to Y.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import com.torbelor.cusumers.utils.ScreenlUtil;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {

    private static final String TAG = "LineView";

    private double[] yLables = {0, 0.2, 0.4, 0.6, 0.8, 1, 1.2};//Y轴刻度
    private List<String> xValues = new ArrayList<>();
    private List<Double> yValues = new ArrayList<>();
    private List<Double> yValues1 = new ArrayList<>();
    private int intervalX = 80;//x轴刻度之间的间距
    private int intervalY = 120;//y轴刻度之间的间距
    private int paddingTop = 140;
    private int paddingLeft = dip2px(40);
    private int paddingRight = dip2px(10);
    private int paddingBottom = 140;
    private int xScaleHeight = dip2px(6);
    private int xyTextSize = sp2px(10);
    private int textToXYAxisGap = dip2px(10);
    /**
     * Fixed at seven, one grid row and one Y label per entry; the values in yLables are never read
     * for the text, only the array length is used.
     */
    private int lableCountY = yLables.length;//y轴刻度的个数
    /**
     * Integer division runs while fields are initialised, before the constructor may lower
     * intervalX to 55, so this stays 80 / 3 = 26 on every screen.
     */
    private int leftRightExtra = intervalX / 3; //x刻度的左右多出来的一点限度
    private Double minValueY = 0.0;
    private Double maxValueY = 1.2;

    private int bigCircleR = 7;
    private int smallCircleR = 5;
    private int backGroundColor = Color.parseColor("#FFFFFF");

    private int mWidth;
    private int mHeight;

    private int originX;
    private int originY;

    private int firstPointX;
    private int firstMinX;
    private int firstMaxX;

    private Paint paintWhite;
    private Paint paintBlue, paintHint, paintText, paintBlue1;
    private Paint paintBack;
    private Paint paintRed;
    private Paint dashPaint;

    /**
     * Gates onDraw entirely; while false, only the background colour set in onLayout is visible.
     */
    boolean change = false;
    private float ratio = 1f;

    private GestureDetector gestureDetector;
    private Point[] mPoints;

    private Context mContext;

    public void setChange(boolean change) {
        this.change = change;
    }

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaint();
        int screenWidth = ScreenlUtil.getScreenWidth(mContext);
        int screenHeight = ScreenlUtil.getScreenHeight(mContext);
        // Smaller screens get tighter spacing; with intervalY 70 the plot area shrinks from 6 *
        // 120 = 720 px to 420 px of height.
        if (screenWidth <= 720) {
            intervalX = 55;
        }
        if (screenHeight <= 1280) {
            intervalY = 70;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽度确定而高度不确定时，按宽高比计算高度
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio > 0) {
            int width = widthSize - getPaddingLeft() - getPaddingRight();
            int height = (int) ((float) width / ratio + 0.5f);
            height += getPaddingTop() + getPaddingBottom();

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            int widthSpec = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);

            super.onMeasure(widthSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    private void initPaint() {
        paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhite.setColor(Color.WHITE);
        paintWhite.setStyle(Paint.Style.STROKE);

        paintHint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintHint.setColor(Color.parseColor("#ffdddddd"));
        paintHint.setStyle(Paint.Style.STROKE);

        paintBlue = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue.setColor(Color.parseColor("#0198cd"));
        paintBlue.setStrokeWidth(3);
        paintBlue.setStrokeJoin(Paint.Join.ROUND);//拐角的处理
        paintBlue.setStyle(Paint.Style.STROKE);

        paintBlue1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBlue1.setColor(Color.parseColor("#11c178"));
        paintBlue1.setStrokeWidth(3);
        paintBlue1.setStrokeJoin(Paint.Join.ROUND);//拐角的处理
        paintBlue1.setStyle(Paint.Style.STROKE);

        paintBack = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBack.setColor(Color.parseColor("#FFFFFF"));
        paintBack.setStyle(Paint.Style.FILL);

        paintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRed.setColor(Color.RED);
        paintRed.setStrokeWidth(3);
        paintRed.setStyle(Paint.Style.STROKE);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.BLACK);
        paintText.setTextSize(xyTextSize);
        paintText.setStrokeWidth(2);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is only recomputed when bounds change, so labels set after layout do not move
        // the origin until the next size change.
        if (changed) {
            mWidth = getWidth();
            mHeight = getHeight();

            // The plot starts leftRightExtra px left of paddingLeft, so the first data point at
            // paddingLeft has a small margin from the left mask.
            originX = paddingLeft - leftRightExtra;
            originY = mHeight - paddingBottom;

            firstPointX = (int) (paddingLeft);
            // Depends on xValues.size() at layout time; with an empty list the term becomes
            // +intervalX.
            firstMinX = mWidth - originX - (xValues.size() - 1) * intervalX - leftRightExtra;
            firstMaxX = (int) (firstPointX);
            setBackgroundColor(backGroundColor);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: both series draw a white strip over everything left of originX, and
        // drawY then writes its labels into that strip and covers the right padding, so any line
        // that runs past either edge is hidden.
        if (change) {
            drawX(canvas);
            drawLine(canvas);
            drawLine1(canvas);
            drawY(canvas);
        }
    }

    private void drawX(Canvas canvas) {
        //X轴
        Path path1 = new Path();
        path1.moveTo(originX, originY);
        path1.lineTo(mWidth - paddingRight, originY);

        //X轴字
        for (int i = 0; i < xValues.size(); i++) {
            Path t1 = new Path();
            // Each label is laid along a path that rises steeply to the right, so the text comes
            // out slanted upward from just below the axis, roughly centred under its point by half
            // the width of a sample label.
            t1.moveTo(firstPointX + i * intervalX - getTextWidth(paintText, "17.01") / 2 + 30, originY + dip2px(30));
            t1.lineTo(firstPointX + i * intervalX - getTextWidth(paintText, "17.01") / 2 + 450, -60);
            canvas.drawTextOnPath(xValues.get(i), t1, 0, 0, paintText);
        }

        Path path = new Path();
        for (int i = 0; i < lableCountY; i++) {
            // The zero row sits leftRightExtra px above the axis line at originY, matching the
            // baseline used for values in drawLine and drawLine1.
            path.moveTo(originX, mHeight - paddingBottom - leftRightExtra - intervalY * i);
            path.lineTo(mWidth - paddingRight, mHeight - paddingBottom - leftRightExtra - intervalY * i);
        }
        canvas.drawPath(path, paintHint);
    }

    private void drawY(Canvas canvas) {
        //Y轴
        Path path2 = new Path();
        path2.moveTo(originX, originY);
        canvas.drawPath(path2, paintWhite);

        //Y轴字
        for (int i = 0; i < yLables.length; i++) {
            // Labels are spread evenly over the current range, not taken from yLables. With min 0
            // and max 2.5, row 1 gives 2.5 / 6 = 0.4166, shown after rounding to two decimals as
            // "0.42K".
            double lable = minValueY + (maxValueY - minValueY) * i / (lableCountY - 1);
            canvas.drawText(Math.round(lable * 100) / 100.0 + "K", originX - dip2px(25), mHeight - paddingBottom - leftRightExtra - intervalY * i + getTextHeight(paintText, "00.00") / 2, paintText);
        }

        // SRC_OVER draws the white fill normally over existing pixels, masking the strip between
        // the plot's right edge and the view edge.
        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(new RectF(mWidth - paddingRight, 0, mWidth, mHeight), paintBack);
    }

    private void drawLine(Canvas canvas) {
        // Pixels per value unit. With the default range 0 to 1.2 and intervalY 120, scale is 720 /
        // 1.2 = 600, so a value of 0.6 lands 360 px above the zero row.
        double scale = (float) ((double) ((lableCountY - 1) * intervalY) / (maxValueY - minValueY));

        Path pathd = new Path();
        // Requires at least one value, since element 0 is read unconditionally; the path then
        // joins points spaced intervalX apart starting at paddingLeft.
        pathd.moveTo(firstPointX, (float) (mHeight - paddingBottom - leftRightExtra - yValues.get(0) * scale + minValueY * scale));
         /*绘制连线，先布局，放在前面，要不然会把图形覆盖掉*/
        for (int i = 0; i < yValues.size(); i++) {
            float pointX = firstPointX + i * intervalX;
            float pointY = (float) (mHeight - paddingBottom - leftRightExtra - yValues.get(i) * scale + minValueY * scale);  //计算y坐标
            pathd.lineTo(pointX, pointY);
        }
        canvas.drawPath(pathd, paintBlue);

        /*绘制点，图形*/
        for (int i = 0; i < yValues.size(); i++) {
            // A stroked ring in the series colour with a smaller white filled disc over it leaves
            // a hollow marker that hides the line passing through the point.
            canvas.drawCircle(firstPointX + i * intervalX, (float) (mHeight - paddingBottom - leftRightExtra - yValues.get(i) * scale + minValueY * scale), bigCircleR, paintBlue);
            canvas.drawCircle(firstPointX + i * intervalX, (float) (mHeight - paddingBottom - leftRightExtra - yValues.get(i) * scale + minValueY * scale), smallCircleR, paintBack);
        }

        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Covers the area left of originX in white so the curve cannot show under the Y labels
        // drawn later.
        canvas.drawRect(new RectF(0, 0, originX, mHeight), paintBack);
    }

    private void drawLine1(Canvas canvas) {
        // Same mapping as drawLine, so both series share one axis; changing the formula in one
        // method without the other would misalign the second series.
        double scale = (float) ((double) ((lableCountY - 1) * intervalY) / (maxValueY - minValueY));

        Path pathd = new Path();
        // Like the first series, this needs a non-empty yValues1.
        pathd.moveTo(firstPointX, (float) (mHeight - paddingBottom - leftRightExtra - yValues1.get(0) * scale + minValueY * scale));
         /*绘制连线，先布局，放在前面，要不然会把图形覆盖掉*/
        for (int i = 0; i < yValues1.size(); i++) {
            float pointX = firstPointX + i * intervalX;
            float pointY = (float) (mHeight - paddingBottom - leftRightExtra - yValues1.get(i) * scale + minValueY * scale);  //计算y坐标
            pathd.lineTo(pointX, pointY);
        }
        canvas.drawPath(pathd, paintBlue1);

        /*绘制点，图形*/
        for (int i = 0; i < yValues1.size(); i++) {
            canvas.drawCircle(firstPointX + i * intervalX, (float) (mHeight - paddingBottom - leftRightExtra - yValues1.get(i) * scale + minValueY * scale), bigCircleR, paintBlue1);
            canvas.drawCircle(firstPointX + i * intervalX, (float) (mHeight - paddingBottom - leftRightExtra - yValues1.get(i) * scale + minValueY * scale), smallCircleR, paintBack);
        }

        paintBack.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawRect(new RectF(0, 0, originX, mHeight), paintBack);

    }

    /**
     * The list is stored by reference; onLayout's firstMinX only reflects its size if set before
     * layout.
     */
    public void setXValues(List<String> xValues) {
        this.xValues = xValues;
    }

    public void setYValues(List<Double> yValues) {
        // The list is kept by reference. The min and max are rebuilt from 0 and 1.2 over both series,
        // so the range is never smaller than 1.2 and scale never divides by zero.
        this.yValues = yValues;
        resetRangeY(this.yValues1);

        for (int i = 0; i < this.yValues.size(); i++) {
            if (this.yValues.get(i) > maxValueY) {
                maxValueY = this.yValues.get(i);
            }
            if (this.yValues.get(i) < minValueY) {
                minValueY = this.yValues.get(i);
            }
        }
    }

    /**
     * Mirrors setYValues: the range is rebuilt from the first series, then widened by this one, so
     * the call order of the two setters does not change the final range.
     */
    public void setYValues1(List<Double> yValues1) {
        this.yValues1 = yValues1;
        resetRangeY(this.yValues);

        for (int i = 0; i < this.yValues1.size(); i++) {
            if (this.yValues1.get(i) > maxValueY) {
                maxValueY = this.yValues1.get(i);
            }
            if (this.yValues1.get(i) < minValueY) {
                minValueY = this.yValues1.get(i);
            }
        }
    }

    /**
     * Starts from 0 and 1.2, so the range always includes 0 and never shrinks below 1.2. Example:
     * other holding -0.5 and 2.0 yields min -0.5 and max 2.0.
     */
    private void resetRangeY(List<Double> other) {
        minValueY = 0.0;
        maxValueY = 1.2;
        for (Double v : other) {
            if (v > maxValueY) {
                maxValueY = v;
            }
            if (v < minValueY) {
                minValueY = v;
            }
        }
    }

    public int dip2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; at density 2.0, 40 dp becomes
        // 80 px.
        return (int) (dpValue * scale + 0.5d);
    }

    public int sp2px(int spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so text size follows the user's font scale as well as screen
        // density.
        return (int) (spValue * fontScale + 0.5f);
    }

    private int getTextWidth(Paint paint, String str) {
        // measureText returns the advance width as a float, cut to whole pixels here.
        return (int) paint.measureText(str);
    }

    private int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        // Tight bounds of the given glyphs; drawY uses half the height of a sample string to
        // centre each label vertically on its grid row.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

}
