package com.torbelor.cusumers.ui.house.user.ItemDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * 瀑布流间距, interval为dp, spanCount须与布局管理器的列数一致
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval,
                context.getResources().getDisplayMetrics());
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        // 左右间距按列均分, 各列宽度一致
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
