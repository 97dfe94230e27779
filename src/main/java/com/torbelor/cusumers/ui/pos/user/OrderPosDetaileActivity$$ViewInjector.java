/*
 * Binds the tab layout, pager and order layout of OrderPosDetaileActivity to its fields. Each id
 * is found through the Finder as a required view, then cast and assigned. If a lookup fails, the
 * error message names the field. reset clears the same three references.
 */
package com.torbelor.cusumers.ui.pos.user;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class OrderPosDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.user.OrderPosDetaileActivity> implements ButterKnife.Injector<T> {
  /**
   * Expects the inflated layout to hold all three ids; a view that is missing fails at this point
   * instead of later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.pagerView = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
    target.orderLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'"), R.id.order_layout, "field 'orderLayout'");
  }

  /**
   * Clears exactly the fields that inject set, leaving the rest of the target alone.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.pagerView = null;
    target.orderLayout = null;
  }
}
