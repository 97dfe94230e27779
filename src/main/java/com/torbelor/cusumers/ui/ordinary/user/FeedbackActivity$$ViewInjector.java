/*
 * Binds the feedback screen's tab strip, pager and two layouts to the target's fields. Each view
 * is looked up as required, so a missing id fails inject with the quoted description. No click
 * handlers are set here, and reset nulls all four fields so the activity stops holding the views.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class FeedbackActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for every lookup and holds the most recently found view.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.pager_view, "field 'pagerView'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.ll_maim_layout, "field 'llMaimLayout'");
    target.llMaimLayout = finder.castView(view, R.id.ll_maim_layout, "field 'llMaimLayout'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.pagerView = null;
    target.orderLayout = null;
    target.llMaimLayout = null;
  }
}
