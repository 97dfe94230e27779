/*
 * Load-more footer that inflates the footer layout and shows a hint text with an optional progress
 * indicator, driven through the IFooterCallBack methods. The two-argument constructor calls
 * initView, and the one-argument one delegates to it with null attributes; initView must run first
 * because every other method uses mProgressBar and mHintView. setState maps the refresh view's
 * state to a hint text and spinner visibility, and hide switches to the no-more-data text.
 * getBottomMargin always reports 0, and setBottomMargin has no effect.
 */
package com.torbelor.cusumers.view.xrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.xrefreshview.callback.IFooterCallBack;

public class HomeRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private Context mContext;
    private View mProgressBar;
    private TextView mHintView;

    LinearLayout moreView;

    public HomeRefreshViewFooter(Context context) {
        this(context, null);
    }


    public HomeRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public int getBottomMargin() {
        return 0;
    }

    @Override
    public void setBottomMargin(int bottomMargin) {

    }

    @Override
    public int getFooterHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
        // Hides the spinner and shows the no-more-data text, leaving the hint's visibility as it
        // was.
        mProgressBar.setVisibility(View.GONE);
        mHintView.setText("没有更多了");
    }

    @Override
    public void setState(XRefreshViewState state) {
        // Starts from hint shown and spinner hidden, so each branch only changes what differs; any
        // state not matched below shows the pull-up hint.
        mProgressBar.setVisibility(View.GONE);
        mHintView.setVisibility(View.VISIBLE);
        if (state == XRefreshViewState.STATE_READY) {
            mHintView.setText("松开查看更多");
        } else if (state == XRefreshViewState.STATE_LOADING) {
            // Loading is the only state in which setState shows the spinner.
            mProgressBar.setVisibility(View.VISIBLE);
            mHintView.setText("正在加载");
        } else if (state == XRefreshViewState.STATE_COMPLETE) {
            mHintView.setText("加载完成");
            mProgressBar.setVisibility(View.GONE);
        } else {
            mHintView.setText("上拉加载更多");
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void normal() {
        // 回弹到最初始的状态
        mHintView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void loading() {
        mHintView.setVisibility(View.VISIBLE);
        // Shows the spinner next to the hint but leaves the hint text unchanged.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        // 回弹到最初始的状态
        mProgressBar.setVisibility(View.GONE);
        // Resets the hint to pull-up-to-load-more; unlike normal, it does not touch the hint's
        // visibility.
        mHintView.setText("上拉加载更多");
    }

    @Override
    public void setRefreshTime(long time) {

    }


    public void initView(Context context) {
        this.mContext = context;
        // Inflated without a parent, so full width and wrapped height are set after it is added;
        // the layout's root must be a LinearLayout for the cast.
        moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_refresh_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mProgressBar = moreView.findViewById(R.id.home_footer_progressbar);
        mHintView = (TextView) moreView.findViewById(R.id.home_footer_hint_textview);
        mHintView.setVisibility(View.VISIBLE);
        mHintView.setText("上拉加载更多");
        // This starting look matches the fallback branch of setState.
        mProgressBar.setVisibility(View.GONE);
    }
}
