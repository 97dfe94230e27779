/*
 * Builds a screen wrapper that holds a title bar with left, middle and right slots, plus a
 * container for the caller's content, given either as a layout resource or as a ready view. Both
 * content constructors first inflate the title layout into this view and look up the slots, then
 * add the content to the container. The bar starts hidden and appears once any slot receives a
 * view. Taps on a slot are passed to the registered BarClickListener, chosen by the slot's id.
 */
package com.torbelor.cusumers.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbelor.cusumers.R;

/**
 * 自定义基础界面
 */
public class BaseLoginLayout extends LinearLayout implements View.OnClickListener {
    private View mTitlebar;
    private LinearLayout mLayout;
    private RelativeLayout mLeft;
    private RelativeLayout mRight;
    private RelativeLayout mMiddle;
    /**
     * Receiver of slot taps. It stays null until setBarClickListener is called, and onClick drops
     * taps while it is null.
     */
    private BarClickListener mBarClickListener = null;

    /**
     * Builds neither the title bar nor the content container, so the slot fields stay null. The
     * methods below need one of the other two constructors.
     */
    public BaseLoginLayout(Context context) {
        super(context);
    }

    public BaseLoginLayout(Context context, int resousceid) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initTitleLayout(mInflater);
        // Inflated with no parent, so the root's own layout parameters are not applied. The
        // MATCH_PARENT parameters below decide its size in the container instead.
        View mContentView = mInflater.inflate(resousceid, null);
        LinearLayout.LayoutParams mContentViewparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(mContentView, mContentViewparams);
    }

    public BaseLoginLayout(Context context, View view) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initTitleLayout(mInflater);
        LinearLayout.LayoutParams mContentViewparams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.addView(view, mContentViewparams);
    }


    public View getRightLayout() {

        return mRight;
    }

    /**
     * Returns the whole title bar row, not the middle slot.
     */
    public View getMiddleLayout() {

        return mTitlebar;
    }

    /**
     * Returns the content container that the constructors add the caller's view to.
     */
    public View getMiddleMLayout() {

        return mLayout;
    }

    /**
     * Must run before any slot or container access, since it is the only place these fields are
     * assigned. The title layout is attached directly under this view.
     */
    private void initTitleLayout(LayoutInflater inflater) {
        inflater
                .inflate(R.layout.base_login_generic_title, this);
        mLayout = (LinearLayout) findViewById(R.id.ll_maim_layout);
        mTitlebar = (RelativeLayout) findViewById(R.id.rl_title);
        mLeft = (RelativeLayout) findViewById(R.id.fl_title_left);
        mRight = (RelativeLayout) findViewById(R.id.fl_title_right);
        mMiddle = (RelativeLayout) findViewById(R.id.fl_title_middle);
        // Hidden at start. The setTitle methods reveal it once a slot gets a view.
        mTitlebar.setVisibility(View.GONE);

        // Registering a listener also makes each slot clickable, which the EnableClick methods can
        // later turn off.
        mLeft.setOnClickListener(this);
        mRight.setOnClickListener(this);
        mMiddle.setOnClickListener(this);
    }

    public void setTitleLeft(View view) {
        // Clearing first keeps at most one view per slot. Passing null just empties the slot and
        // leaves the bar's visibility as it is.
        mLeft.removeAllViews();
        if (view != null) {
            // Only GONE is switched to VISIBLE, so a bar set INVISIBLE through setTitleVisibility
            // stays invisible.
            if (mTitlebar.getVisibility() == View.GONE) {
                mTitlebar.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams regular = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            regular.addRule(RelativeLayout.CENTER_VERTICAL);
            mLeft.addView(view, regular);
        }
    }

    public void setTitleRight1(View view) {
        mRight.removeAllViews();
        if (view != null) {
            if (mTitlebar.getVisibility() == View.GONE) {
                mTitlebar.setVisibility(View.VISIBLE);
            }
            // Fixed 40 by 40 pixel size with a 20 pixel right margin, unlike setTitleRight, which
            // lets the view wrap its content.
            RelativeLayout.LayoutParams regular = new RelativeLayout.LayoutParams(40,
                    40);
            regular.rightMargin = 20;
            regular.addRule(RelativeLayout.CENTER_VERTICAL);
            mRight.addView(view, regular);
        }
    }


    public void setTitleRight(View view) {
        mRight.removeAllViews();
        if (view != null) {
            if (mTitlebar.getVisibility() == View.GONE) {
                mTitlebar.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams regular = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            regular.rightMargin = 20;
            regular.addRule(RelativeLayout.CENTER_VERTICAL);
            mRight.addView(view, regular);

        }
    }


    public void setTitleMiddle(View view) {
        mMiddle.removeAllViews();
        if (view != null) {
            if (mTitlebar.getVisibility() == View.GONE) {
                mTitlebar.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams regular = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            regular.addRule(RelativeLayout.CENTER_VERTICAL);
            mMiddle.addView(view, regular);
        }
    }

    public void setBarClickListener(BarClickListener barClickListener) {
        this.mBarClickListener = barClickListener;
    }

    public interface BarClickListener {
        public void onClickLeft();

        public void onClickMiddle();

        public void onClickRight();
    }

    /**
     * With clickable off, touch taps on the slot no longer reach onClick, so the listener callback
     * is skipped.
     */
    public void EnableClickLeft(boolean enable) {
        mLeft.setClickable(enable);
    }

    public void EnableClickRight(boolean enable) {
        mRight.setClickable(enable);
    }

    public void EnableClickMid(boolean enable) {
        mMiddle.setClickable(enable);
    }

    /**
     * Empties the slot but does not hide the title bar, even when all three slots end up empty.
     */
    public void removeLeft() {
        mLeft.removeAllViews();

    }

    public void removeRight() {
        mRight.removeAllViews();

    }

    public void removeMid() {
        mMiddle.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener is set.
        if (mBarClickListener == null) {
            return;
        }
        // Dispatches by the id of the tapped slot. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.fl_title_left:
                mBarClickListener.onClickLeft();
                break;
            case R.id.fl_title_middle:
                mBarClickListener.onClickMiddle();
                break;
            case R.id.fl_title_right:
                mBarClickListener.onClickRight();
                break;
        }
    }

    /**
     * @param visibility {@link #VISIBLE}, {@link #INVISIBLE}, or {@link #GONE}.
     */
    public void setTitleVisibility(int visibility) {
        // Overrides the automatic showing done by the setTitle methods. For example, GONE hides
        // the bar even while slots hold views.
        mTitlebar.setVisibility(visibility);
    }
}
