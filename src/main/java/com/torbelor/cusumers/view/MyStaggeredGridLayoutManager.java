/*
 * Wraps the parent layout pass in a catch for IndexOutOfBoundsException and prints the stack trace
 * instead of crashing; the rest of that pass is abandoned.
 */
package com.torbelor.cusumers.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局管理器：数据在布局途中被整体替换时RecyclerView会抛出越界异常，这里吞掉它，下一次布局会按新数据重排。
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation, Context context) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
