/*
 * Gives subclass screens a title bar by wrapping whatever content they pass to setContentView in a
 * BaseLoginLayout. It then calls the subclass's initTitle and registers the activity as the bar's
 * click listener. The title helpers build image or text views and hand them to the wrapped
 * layout's slots. The three click callbacks are empty, so subclasses override only those they
 * need. Every helper goes through mBaseLayout, so they work only after setContentView has run.
 */
package com.torbelor.cusumers.base;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelor.cusumers.R;

/**
 * 自定义标题样式的基础界面
 */
public abstract class BaseLoginTitleActivity extends BaseActivity implements
        BaseLoginLayout.BarClickListener {
    /**
     * Assigned by each setContentView overload and null before that.
     */
    protected BaseLoginLayout mBaseLayout;

    /**
     * 初始化标题(子类必须实现)
     */
    public abstract void initTitle();

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper must exist before initTitle runs, because the title helpers the subclass
        // calls delegate to it.
        mBaseLayout = new BaseLoginLayout(this, layoutResID);
        super.setContentView(mBaseLayout);
        setBackgroundColor(getResources().getColor(R.color.app_titleBar_color));
        initTitle();
        // Runs after initTitle. Taps before it would be dropped anyway, since the layout ignores
        // clicks while it has no listener.
        contentInit();
    }

    @Override
    public void setContentView(View view) {
        mBaseLayout = new BaseLoginLayout(this, view);
        super.setContentView(mBaseLayout);
        setBackgroundColor(getResources().getColor(R.color.app_titleBar_color));
        initTitle();
        contentInit();
    }

    public void setBackgroundColor(int color) {
        mBaseLayout.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resid) {
        mBaseLayout.setBackgroundResource(resid);
    }

    public void setTitleLeft(View view) {
        mBaseLayout.setTitleLeft(view);
    }

    public void setDefaultBack() {
        ImageView left = new ImageView(this);
        left.setImageResource(R.mipmap.return_b);
        // Lets the image copy the pressed state of its clickable slot, so state-based drawables
        // respond to taps on the slot.
        left.setDuplicateParentStateEnabled(true);
        setTitleLeft(left);
    }

    public void setDefaultWhiteBack() {
        ImageView left = new ImageView(this);
        left.setImageResource(R.mipmap.return_w);
        left.setDuplicateParentStateEnabled(true);
        setTitleLeft(left);
    }

    public void setTitleRight(View view) {
        mBaseLayout.setTitleRight(view);
    }

    public void setTitleRight1(View view) {
        mBaseLayout.setTitleRight1(view);
    }

    public void setTitleRight(String text) {
        // Null or empty text clears the right slot instead of adding a blank view.
        if (TextUtils.isEmpty(text)) {
            mBaseLayout.setTitleRight(null);
            return;
        }
        TextView tv = new TextView(this);
        // A color state list, so with the duplicated parent state the text color can change while
        // the slot is pressed.
        tv.setTextColor(getResources().getColorStateList(R.color.blue1));
        // Size is given in pixels, read straight from the dimension resource.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelOffset(R.dimen.common_font_17));

        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setDuplicateParentStateEnabled(true);
        mBaseLayout.setTitleRight(tv);
    }

    public void setTitleMiddle(View view) {
        mBaseLayout.setTitleMiddle(view);
    }

    public void setTitleMiddle(String text) {
        if (TextUtils.isEmpty(text)) {
            mBaseLayout.setTitleMiddle(null);
            return;
        }
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.blacktext));
        if (text.length() > 8) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.common_font_18));
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.common_font_18));
        }
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置为加粗
        // Long titles stay on one line and are cut with an ellipsis at the end.
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        mBaseLayout.setTitleMiddle(tv);
        // Turns off taps on the middle slot, so onClickMiddle is not called for a text title. The
        // empty-text path returns before this and leaves clickability unchanged.
        EnableClickMid(false);
    }

    public void setTitleWhiteMiddle(String text, int titleBarBgResId, int contentBgResId) {
        if (TextUtils.isEmpty(text)) {
            mBaseLayout.setTitleMiddle(null);
            return;
        }
        TextView tv = new TextView(this);
        tv.setTextColor(getResources().getColor(R.color.white));
        if (text.length() > 8) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.common_font_18));
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelOffset(R.dimen.common_font_18));
        }
        tv.setGravity(Gravity.CENTER);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置为加粗
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(text);
        mBaseLayout.setTitleMiddle(tv);
        // Sets the backgrounds of the whole title bar row and the content container, not just the
        // title text.
        mBaseLayout.getMiddleLayout().setBackgroundResource(titleBarBgResId);
        mBaseLayout.getMiddleMLayout().setBackgroundResource(contentBgResId);
        EnableClickMid(false);
    }

    /**
     * Uses the wrap-content right slot with its 20 pixel margin, not the fixed-size
     * setTitleRight1.
     */
    public void setTitleRightByResource(int resiver) {
        ImageView left = new ImageView(this);
        left.setImageResource(resiver);
        left.setDuplicateParentStateEnabled(true);
        setTitleRight(left);
    }

    public void setTitleLeftByResource(int resiver) {
        ImageView left = new ImageView(this);
        left.setImageResource(resiver);
        left.setDuplicateParentStateEnabled(true);
        setTitleLeft(left);
    }

    public void setTitleVisibility(int visibility) {
        mBaseLayout.setTitleVisibility(visibility);
    }

    public void removeLeft() {
        mBaseLayout.removeLeft();
    }

    public void removeRight() {
        mBaseLayout.removeRight();
    }

    public void removeMid() {
        mBaseLayout.removeMid();
    }


    private void contentInit() {
        // 设置标题栏的按钮监听事件
        mBaseLayout.setBarClickListener(this);
    }

    /**
     * Finds the same title bar row that BaseLoginLayout.getMiddleLayout returns.
     */
    public View getTitleBar() {
        return mBaseLayout.findViewById(R.id.rl_title);
    }

    /**
     * Empty default. Subclasses override it to react to taps on the left slot.
     */
    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickMiddle() {

    }

    public void EnableClickLeft(boolean enable) {
        mBaseLayout.EnableClickLeft(enable);
    }

    public void EnableClickRight(boolean enable) {
        mBaseLayout.EnableClickRight(enable);
    }

    public void EnableClickMid(boolean enable) {
        mBaseLayout.EnableClickMid(enable);
    }

    @Override
    public void onClickRight() {

    }

}
