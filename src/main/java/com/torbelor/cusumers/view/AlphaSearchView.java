/*
 * Draws a vertical index strip of 31 equal rows and reports which row the finger is on. The top
 * three rows and the bottom two hold fixed Chinese labels, and rows 3 to 28 hold the letters A to
 * Z. onSizeChanged sets the row height, which onDraw uses to place text and onTouchEvent uses to
 * map a touch y to a row. During a press or drag, onTouchEvent sets isOnTouch, shows the row's
 * text in a centred popup and calls the listener. The redraw it requests then paints a grey
 * background with white text.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbelor.cusumers.R;

public class AlphaSearchView extends View {

    /**
     * Number of rows, both drawn and hit-tested: 3 top labels, 26 letters and 2 bottom labels.
     */
    private final int ALPHANUM = 31;
    /**
     * Passed to Paint.setTextSize, so it is in pixels rather than scaled units.
     */
    private final int TEXTSIZE = 30;
    private Paint mPaint;
    Context context;

    public AlphaSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 初始化画笔
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TEXTSIZE);
        // The popup and its TextView are built once here, so showPop and hidePop can rely on them
        // existing.
        initPop(context);

    }

    /**
     * 初始化pop对象
     */
    private void initPop(Context context) {
        // The inflated layout must contain tv_text, or the cast below yields a null TextView.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_alphasearch, null);
        pop = new PopupWindow(view);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
    }

    // 暴露监听方法
    public interface OnAlphaClickListener {
        /**
         * Called for the five fixed label rows.
         */
        void onClick(String s);
        /**
         * Called for the letter rows 3 to 28.
         */
        void onClick(Character s);
    }

    private OnAlphaClickListener mListener;

    public void setOnAlphaClickListener(OnAlphaClickListener listener) {
        mListener = listener;
    }

    private TextView tv_text;
    private PopupWindow pop;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画
        if (isOnTouch) {
            // Fills the whole view with grey only while a finger is down.
            mPaint.setColor(Color.GRAY);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        }

        if (isOnTouch) {
            mPaint.setColor(Color.WHITE);
        } else {
            // The idle text colour is read from resources through the stored context.
            mPaint.setColor(context.getResources().getColor(R.color.blue1));
        }
        for (int i = 0; i < ALPHANUM; i++) {
            if (i == 0){
                Rect bound = new Rect();
                // Only the first character is measured, so the vertical centring uses a single
                // glyph's height.
                mPaint.getTextBounds("当前", 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                // The baseline is the bottom of row i, raised by half the row's spare height. For
                // example, with itemHeight 20, i 3 and a glyph height 14, it is 80 - 3 = 77.
                canvas.drawText("当前", (getWidth() - bound.width()) / 2 + 20,
                        (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            } else if (i == 1){
                Rect bound = new Rect();
                mPaint.getTextBounds("历史", 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("历史", (getWidth() - bound.width()) / 2 + 20,
                        (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            } else if (i == 2) {
                Rect bound = new Rect();
                mPaint.getTextBounds("热门", 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("热门", (getWidth() - bound.width()) / 2 + 20,
                        (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            } else if (i == 29){
                Rect bound = new Rect();
                mPaint.getTextBounds("港澳台", 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("港澳台", (getWidth() - bound.width()) / 2 + 20,
                        (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            } else if (i == 30){
                Rect bound = new Rect();
                mPaint.getTextBounds("国外", 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("国外", (getWidth() - bound.width()) / 2 + 20,
                        (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            }
            else{
                // Rows 3 to 28 become letters: 'A' + 3 - 3 gives 'A' and 'A' + 28 - 3 gives 'Z'.
                Character text = (char) ('A' + i - 3);
                Rect bound = new Rect();
                mPaint.getTextBounds(text.toString(), 0, 1, bound);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text.toString(), (getWidth() - bound.width()) / 2 + 20,
                (itemHeight) * (i + 1) - (itemHeight - bound.height()) / 2, mPaint);
            }

        }

    }

    // item的高度
    private int itemHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops the remainder, so with a height of 625 each row is 20 pixels tall
        // and the last 5 pixels fall outside row 30.
        itemHeight = getHeight() / ALPHANUM;
    }

    // 记录当前是否被手指触摸
    private boolean isOnTouch;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both down and move are handled, so dragging along the strip updates the popup and the
        // listener row by row.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            isOnTouch = true;
            // For example, y 75 with itemHeight 20 gives row 3, which is 'A'.
            int tag = (int) event.getY() / itemHeight;
            if (tag < 0 && "\0" != "\0") {
                showPop("\0");
                if (mListener != null) {
                    mListener.onClick("\0");
                }
            }
            // Each label row shows its text and then calls the String overload of the listener.
            if (tag == 0) {
                if ("当前" != "\0") {
                    showPop("当前");
                    if (mListener != null) {
                        mListener.onClick("当前");
                    }
                }
            } else if (tag == 1){
                if ("历史" != "\0") {
                    showPop("历史");
                    if (mListener != null) {
                        mListener.onClick("历史");
                    }
                }
            } else if (tag == 2) {
                if ("热门" != "\0") {
                    showPop("热门");
                    if (mListener != null) {
                        mListener.onClick("热门");
                    }
                }
            } else if (tag == 29){
                if ("港澳台" != "\0") {
                    showPop("港澳台");
                    if (mListener != null) {
                        mListener.onClick("港澳台");
                    }
                }
            } else if (tag == 30){
                if ("国外" != "\0") {
                    showPop("国外");
                    if (mListener != null) {
                        mListener.onClick("国外");
                    }
                }
            }
            else if (tag >= 3 && tag <= 28){
                // Same row-to-letter mapping as in onDraw, so the letter reported matches the
                // letter drawn at that row.
                Character text = (char) ('A' + tag - 3);
                if (text != '\0') {
                    showPopChar(text);
                    if (mListener != null) {
                        mListener.onClick(text);
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cancel is treated like up, so the highlight and popup are cleared even when the
            // gesture is taken away.
            isOnTouch = false;
            hidePop();
        }
        // Requested on every event, so onDraw picks up the latest isOnTouch value.
        invalidate();
        // Returning true consumes the down event, which is what makes the following move and up
        // events reach this view.
        return true;
    }

    private void showPop(String text) {
        // 给tv设置文本
        tv_text.setText(text);
        // The popup is centred relative to the window this view is attached to, not to the strip
        // itself.
        pop.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    private void showPopChar(Character s) {
        tv_text.setText(s.toString());
        pop.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    private void hidePop() {
        // Closes the popup opened by showPop or showPopChar.
        pop.dismiss();
    }

    /**
     * 传入一个y值，返回一个文本。
     */
    private String getOnTouchAlpha(int y) {
        String text = "\0";
        // Uses the same row split as onTouchEvent: rows 0 to 2 and 29 to 30 map to the labels, and
        // a negative row keeps the default text.
        int tag = y / itemHeight;
        if (tag < 0) {
            text = "\0";
        } else {
            if (tag == 0) {
                text = "当前";
            } else if (tag == 1){
                text = "历史";
            } else if (tag == 2) {
                text = "热门";
            } else if (tag == 29){
                text = "港澳台";
            } else if (tag == 30){
                text = "国外";
            } else {
                text = String.valueOf('A' + tag - 3);
            }
        }
        return text;
    }

}
