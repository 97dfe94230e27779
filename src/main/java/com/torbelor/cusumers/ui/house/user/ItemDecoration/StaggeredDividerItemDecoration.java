/*
 * Staggered-grid spacing for this package that adds nothing of its own; every offset comes from
 * the user-package decoration it extends.
 */
package com.torbelor.cusumers.ui.house.user.ItemDecoration;

import android.content.Context;

/**
 * 瀑布流间距, interval为dp, spanCount须与布局管理器的列数一致
 */
public class StaggeredDividerItemDecoration extends com.torbelor.cusumers.ui.ordinary.user.ItemDecoration.StaggeredDividerItemDecoration {

    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        super(context, interval, spanCount);
    }
}
