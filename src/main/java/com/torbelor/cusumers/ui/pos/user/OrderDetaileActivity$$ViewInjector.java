/*
 * Binds the three views that OrderDetaileActivity needs and later clears them. inject looks up
 * each id through the ButterKnife Finder, casts the view to the field's type, and stores it on the
 * target. If a view is missing, the quoted field description is used in the error. reset sets the
 * same three fields back to null.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class OrderDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.user.OrderDetaileActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs after the activity's content view is set, because findRequiredView searches the views
   * already inflated from source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.pagerView = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
    target.orderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'"), R.id.order_layout, "field 'orderLayout'");
  }

  /**
   * Nulls only the fields that inject filled, so the target stops holding these views.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.pagerView = null;
    target.orderLayout = null;
  }
}
