/*
 * Default load-more footer built in code: an inner centred row holding a small spinner, hidden at
 * first, and a hint text, padded 12dp top and bottom. setState switches the hint and shows the
 * spinner only while loading. show and hide toggle the inner row, so after hide and the next
 * measure pass the footer measures without it and getFooterHeight shrinks to match.
 */
package com.torbelor.cusumers.view.xrefreshview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.xrefreshview.callback.IFooterCallBack;

/**
 * 默认的加载更多底部：一个小进度圈加一行提示；没有更多数据时整个隐藏。
 */
public class XRefreshViewFooter extends LinearLayout implements IFooterCallBack {

    private LinearLayout contentLayout;
    private ProgressBar progressBar;
    private TextView hintView;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 12dp in pixels, e.g. 24px at density 2; half of it separates the hint from the spinner.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        contentLayout = new LinearLayout(context);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        contentLayout.addView(progressBar);
        hintView = new TextView(context);
        hintView.setTextSize(14);
        hintView.setTextColor(ContextCompat.getColor(context, R.color.hinttext));
        hintView.setPadding(padding / 2, 0, 0, 0);
        hintView.setText("上拉加载更多");
        contentLayout.addView(hintView);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getBottomMargin() {
        // The margin belongs to the inner row, not the footer; the cast holds because the row was
        // added with LinearLayout params.
        return ((LayoutParams) contentLayout.getLayoutParams()).bottomMargin;
    }

    @Override
    public void setBottomMargin(int bottomMargin) {
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        contentLayout.setLayoutParams(params);
    }

    @Override
    public int getFooterHeight() {
        // Measured height, so it is 0 before the first measure pass.
        return getMeasuredHeight();
    }

    @Override
    public void show() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void setState(XRefreshViewState state) {
        progressBar.setVisibility(state == XRefreshViewState.STATE_LOADING ? VISIBLE : GONE);
        if (state == XRefreshViewState.STATE_READY) {
            hintView.setText("松开加载更多");
        } else if (state == XRefreshViewState.STATE_LOADING) {
            hintView.setText("正在加载...");
        } else if (state == XRefreshViewState.STATE_COMPLETE) {
            hintView.setText("加载完成");
        } else {
            // NORMAL and REFRESHING both fall back to the pull hint.
            hintView.setText("上拉加载更多");
        }
    }

    @Override
    public void normal() {
        // Leaves the hint text as it is; XRefreshView follows this call with setState.
        progressBar.setVisibility(GONE);
        hintView.setVisibility(VISIBLE);
    }

    @Override
    public void loading() {
        progressBar.setVisibility(VISIBLE);
        hintView.setVisibility(VISIBLE);
    }

    @Override
    public void refresh() {
        // Resets the spinner and the text but not the hint's visibility.
        progressBar.setVisibility(GONE);
        hintView.setText("上拉加载更多");
    }

    /**
     * Does nothing; this footer shows no refresh time.
     */
    @Override
    public void setRefreshTime(long time) {

    }
}
