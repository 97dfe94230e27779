/*
 * Binds the search box, title bar, tabs, pager and two container layouts of a RealActivity to its
 * fields by resource id. No click handlers are attached here. Each view is found with
 * findRequiredView and then cast to the field's declared type, in the order the fields are listed.
 * The description string passed with each id names the field, for ButterKnife's error when that
 * view is absent or has the wrong type. reset clears exactly the fields that inject set.
 */
package com.torbelor.cusumers.ui.ordinary.real;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class RealActivity$$ViewInjector<T extends RealActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_edit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.search_edit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.search_goods_layout, "field 'searchGoodsLayout'");
        target.searchGoodsLayout = finder.castView(view, R.id.search_goods_layout, "field 'searchGoodsLayout'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'");
        target.pagerView = finder.castView(view, R.id.pager_view, "field 'pagerView'");
        view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
        target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
        // llMaimLayout is the root later measured against the visible window frame to detect the
        // soft keyboard.
        view = finder.findRequiredView(source, R.id.ll_maim_layout, "field 'llMaimLayout'");
        target.llMaimLayout = finder.castView(view, R.id.ll_maim_layout, "field 'llMaimLayout'");
    }

    @Override
    public void reset(T target) {
        // reset nulls every view field so the activity no longer holds its views.
        target.searchEdit = null;
        target.searchGoodsLayout = null;
        target.rlTitle = null;
        target.tabLayout = null;
        target.pagerView = null;
        target.orderLayout = null;
        target.llMaimLayout = null;
    }
}
