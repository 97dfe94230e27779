/*
 * Pull-to-refresh header that inflates the home header layout and updates its arrow, progress bar
 * and two text lines as the refresh view reports state changes through the IHeaderCallBack
 * methods. initView must run before any state callback because it looks up the child views and
 * builds the two 300ms rotations for the arrow. The arrow flips to -180 degrees when the pull is
 * far enough and turns back to 0 in the normal state. show, hide, onHeaderMove and setRefreshTime
 * leave the view unchanged.
 */
package com.torbelor.cusumers.view.xrefreshview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.xrefreshview.callback.IHeaderCallBack;

import java.util.Date;

public class CommonRefreshHomeViewHeader extends LinearLayout implements IHeaderCallBack {

    TextView topText;
    TextView timeText;
    ImageView headImage;
    ProgressBar headProgrees;



    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private final int ROTATE_ANIM_DURATION = 300;


    public CommonRefreshHomeViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public CommonRefreshHomeViewHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonRefreshHomeViewHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // Inflated with no parent, so the root's XML layout params are not applied; the next lines
        // attach it and give it full width with wrapped height. The cast requires the layout's
        // root to be a RelativeLayout.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_refresh_home_header, null);
        addView(view);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headImage = (ImageView) view.findViewById(R.id.header_refresh_iamge);
        headProgrees = (ProgressBar) view.findViewById(R.id.header_refresh_progree);
        topText = (TextView) view.findViewById(R.id.header_refresh_top_text);
        timeText = (TextView) view.findViewById(R.id.header_refresh_time_text);

        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        // Fill-after holds the arrow at the end angle once the 300ms rotation finishes instead of
        // letting it snap back.
        mRotateUpAnim.setFillAfter(true);

        // 实例化旋转动画，它的旋转轴在View的中心点
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }

    @Override
    public int getHeaderHeight() {
        // This is the measured height, so it is 0 until the header has been measured.
        return getMeasuredHeight();
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void onHeaderMove(double offset, int offsetY, int deltaY) {

    }

    @Override
    public void onStateNormal() {
        topText.setText("下拉可以刷新");
        // Stamps the current time, formatted for the default locale, each time the header returns
        // to the normal state.
        timeText.setText("更新于：" + new Date().toLocaleString());
        headImage.setVisibility(VISIBLE);
        headImage.startAnimation(mRotateDownAnim);
    }

    @Override
    public void onStateReady() {
        topText.setText("松开可以刷新");
        headImage.setVisibility(VISIBLE);
        // Clears any running or held rotation so that the flip starts from the current view state.
        headImage.clearAnimation();
        headImage.startAnimation(mRotateUpAnim);
    }

    @Override
    public void onStateRefreshing() {
        topText.setText("正在刷新...");
        headProgrees.setVisibility(VISIBLE);
        headImage.clearAnimation();
        // The arrow is hidden while the progress bar spins; onStateNormal and onStateReady both
        // make it visible again.
        headImage.setVisibility(GONE);
    }

    @Override
    public void onStateFinish() {
        // Only hides the progress bar; the texts keep their refreshing values until the next state
        // call.
        headProgrees.setVisibility(GONE);
    }

    @Override
    public void setRefreshTime(long time) {

    }
}
