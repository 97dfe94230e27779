/*
 * Moves a content child together with a header above it and a footer below it to provide
 * pull-to-refresh and pull-to-load-more. dispatchTouchEvent watches every gesture. Once a mostly
 * vertical drag passes the touch slop against an edge the content cannot scroll past, it takes
 * over, cancels the children's gesture and shifts all children by translationY at half the
 * finger's speed. moveBy tracks the READY threshold, release picks refresh, load or scroll-back,
 * and stopRefresh or stopLoadMore animate back afterwards. A direction with no header or footer
 * set cannot be pulled.
 */
package com.torbelor.cusumers.view.xrefreshview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.torbelor.cusumers.view.xrefreshview.callback.IFooterCallBack;
import com.torbelor.cusumers.view.xrefreshview.callback.IHeaderCallBack;

/**
 * 下拉刷新、上拉加载更多的容器，内容是它里面除头部和底部以外的那个子View。
 * 内容滚到顶再下拉露出头部，超过头部高度松手回调onRefresh；滚到底再上拉露出底部，
 * 超过底部高度松手回调onLoadMore（首页模式下拉出底部即加载）。数据回来后调用stopRefresh、stopLoadMore收回。
 */
public class XRefreshView extends FrameLayout {

    private static final int SCROLL_DURATION = 250;

    private IHeaderCallBack header;
    private IFooterCallBack footer;
    private SimpleXRefreshListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean home = true;
    private boolean loadEnd;
    private int pinnedTime = 1000;
    /**
     * Drags start only from STATE_NORMAL, and stopRefresh and stopLoadMore act only in their own
     * state, so duplicate calls do nothing.
     */
    private XRefreshViewState state = XRefreshViewState.STATE_NORMAL;

    /** Distance the content is moved down (header showing) or up (footer showing, negative). */
    private int offset;
    /**
     * At most one offset animation runs; a new drag or scroll cancels the current one.
     */
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Fixed when a drag starts; moveBy clamps the offset to that side of zero.
     */
    private boolean pullingDown;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * 首页模式（默认）上拉露出底部松手即加载；非首页要拉过底部高度才加载。
     */
    public void isHome(boolean home) {
        this.home = home;
    }

    /**
     * 刷新结束后头部停留的毫秒数
     */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomHeaderView(View headerView) {
        if (header != null) {
            removeView((View) header);
        }
        header = (IHeaderCallBack) headerView;
        // The header becomes a child; getContentView skips it and setOffset moves it with the
        // content.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footerView) {
        if (footer != null) {
            removeView((View) footer);
        }
        footer = (IFooterCallBack) footerView;
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void stopRefresh() {
        if (state != XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        state = XRefreshViewState.STATE_COMPLETE;
        header.onStateFinish();
        header.setRefreshTime(System.currentTimeMillis());
        // The header stays pinned for pinnedTime ms. The state is COMPLETE meanwhile, so no new
        // drag can start.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollBack();
            }
        }, pinnedTime);
    }

    public void stopLoadMore() {
        if (state != XRefreshViewState.STATE_LOADING) {
            return;
        }
        state = XRefreshViewState.STATE_COMPLETE;
        footer.setState(XRefreshViewState.STATE_COMPLETE);
        // The footer shows its complete text and retracts at once, with no pinned delay.
        scrollBack();
    }

    /**
     * 还有更多数据：恢复上拉加载
     */
    public void Refresh() {
        loadEnd = false;
        if (footer != null) {
            footer.show();
            footer.refresh();
        }
    }

    /**
     * 没有更多数据：上拉只显示“没有更多”，不再回调onLoadMore
     */
    public void OnLoadEnd() {
        // The footer can still be pulled into view, but release then only scrolls back.
        loadEnd = true;
        if (footer != null) {
            footer.hide();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the top edge and the footer just below the bottom edge,
        // both moved into view with the content.
        if (header != null) {
            View view = (View) header;
            // The header occupies -height to 0, so a translation equal to its height brings it
            // fully into view.
            view.layout(view.getLeft(), -view.getMeasuredHeight(), view.getRight(), 0);
        }
        if (footer != null) {
            View view = (View) footer;
            // bottom - top is this view's height, so the footer starts exactly at its bottom edge.
            view.layout(view.getLeft(), bottom - top, view.getRight(), bottom - top + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (!isEnabled() || content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float x = ev.getRawX();
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = y - lastY;
                if (!dragging && !startDrag(content, x, y, ev)) {
                    // Until a drag starts, lastY follows the finger so the first drag step uses
                    // only the latest movement.
                    lastY = y;
                    break;
                }
                // Content moves at half the finger's speed: deltaY 31 gives distance 15 and lastY
                // advances 30, so the spare pixel carries into the next move.
                int distance = (int) (deltaY / 2);
                lastY += distance * 2;
                moveBy(distance, (int) deltaY);
                // moveBy clamps at zero, so pushing back past the start ends the drag. The down
                // point is reset here so startDrag measures from this spot, and a synthetic down
                // lets the content resume scrolling within the same gesture.
                if (offset == 0 && distance != 0) {
                    // Pushed back to the start: hand the gesture back to the content.
                    dragging = false;
                    state = XRefreshViewState.STATE_NORMAL;
                    downX = x;
                    downY = y;
                    sendToChildren(ev, MotionEvent.ACTION_DOWN);
                }
                // Moves are consumed during a drag, so children never see them.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up that ends a drag is consumed; the children already received a cancel when
                // the drag began.
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Starts a pull once the finger has moved vertically past the touch slop while the content
     * cannot scroll further that way; the children get a cancel.
     */
    private boolean startDrag(View content, float x, float y, MotionEvent ev) {
        float dy = y - downY;
        // With a touch slop of 24px, dy 30 and dx 10 passes this test, while dy 30 and dx 40 is
        // treated as horizontal and passes through.
        if (state != XRefreshViewState.STATE_NORMAL || Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(x - downX)) {
            return false;
        }
        pullingDown = dy > 0;
        // canScrollVertically(-1) false means the content is at its top; canScrollVertically(1)
        // false means it is at its bottom.
        boolean canPull = pullingDown
                ? pullRefreshEnable && header != null && !content.canScrollVertically(-1)
                : pullLoadEnable && footer != null && !content.canScrollVertically(1);
        if (!canPull) {
            return false;
        }
        if (animator != null) {
            // Cancelling also runs a pending scroll-back end action, which hides the header;
            // show() below then undoes that for the new pull.
            animator.cancel();
        }
        if (pullingDown) {
            header.show();
            header.onStateNormal();
        } else if (!loadEnd) {
            footer.normal();
            // In home mode any pull loads, so the footer shows READY at once.
            footer.setState(home ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL);
        }
        dragging = true;
        // Children get a cancel so they drop presses or their own scrolling for this gesture.
        sendToChildren(ev, MotionEvent.ACTION_CANCEL);
        return true;
    }

    private void moveBy(int distance, int deltaY) {
        // Example: pulling down from offset 10 with distance -15 stops at 0 instead of going to
        // -5.
        int newOffset = pullingDown ? Math.max(0, offset + distance) : Math.min(0, offset + distance);
        setOffset(newOffset);
        if (pullingDown) {
            int height = header.getHeaderHeight();
            // The ratio is offset over header height, e.g. 60/120 gives 0.5; a zero height reports
            // 0 instead of dividing.
            header.onHeaderMove(height == 0 ? 0 : (double) offset / height, offset, deltaY);
            boolean ready = offset >= height;
            // Header state callbacks fire only when the threshold is crossed, not on every move.
            if (ready != (state == XRefreshViewState.STATE_READY)) {
                state = ready ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL;
                if (ready) {
                    header.onStateReady();
                } else {
                    header.onStateNormal();
                }
            }
        } else if (!loadEnd && !home) {
            // Only non-home mode needs the full footer height; home mode keeps the READY state set
            // in startDrag.
            boolean ready = -offset >= footer.getFooterHeight();
            if (ready != (state == XRefreshViewState.STATE_READY)) {
                state = ready ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL;
                footer.setState(state);
            }
        }
    }

    private void release() {
        if (pullingDown && state == XRefreshViewState.STATE_READY) {
            state = XRefreshViewState.STATE_REFRESHING;
            header.onStateRefreshing();
            scrollTo(header.getHeaderHeight(), null);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (!pullingDown && !loadEnd && offset < 0 && (home || state == XRefreshViewState.STATE_READY)) {
            state = XRefreshViewState.STATE_LOADING;
            footer.setState(XRefreshViewState.STATE_LOADING);
            scrollTo(-footer.getFooterHeight(), null);
            if (listener != null) {
                listener.onLoadMore();
            }
        } else {
            scrollBack();
        }
    }

    private void scrollBack() {
        scrollTo(0, new Runnable() {
            @Override
            public void run() {
                // The state returns to NORMAL only when the animation ends, so drags cannot start
                // while the content retracts from COMPLETE.
                state = XRefreshViewState.STATE_NORMAL;
                if (header != null) {
                    header.hide();
                }
            }
        });
    }

    private void scrollTo(int target, final Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs when the animation is cancelled, since ValueAnimator.cancel calls
                    // onAnimationEnd.
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child moves, header and footer included, which is what reveals them from their
            // positions past the edges.
            getChildAt(i).setTranslationY(offset);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            // The first child that is neither header nor footer; when there is none, touches pass
            // through untouched.
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void sendToChildren(MotionEvent ev, int action) {
        // A copy is dispatched so the caller's event is left unchanged; calling super skips this
        // class's own handling.
        MotionEvent event = MotionEvent.obtain(ev);
        event.setAction(action);
        super.dispatchTouchEvent(event);
        event.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animation updates after detachment.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 刷新、加载更多的回调，按需重写。
     */
    public static class SimpleXRefreshListener {

        public void onRefresh() {
        }

        public void onLoadMore() {
        }
    }
}
