/*
 * Binds each view field of OrderDetaileActivity to the view with the matching id, and hooks two
 * clickable layouts to the activity's onViewClicked. inject looks up all eleven views through the
 * finder on the given source and casts each one to its field's type. reset sets the same eleven
 * fields back to null, so inject must run after the layout exists and before any field is used.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class OrderDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.OrderDetaileActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, and its error uses the quoted description, so
   * every view listed here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lable_image, "field 'lableImage'");
    target.lableImage = finder.castView(view, R.id.lable_image, "field 'lableImage'");
    view = finder.findRequiredView(source, R.id.process_image, "field 'processImage'");
    target.processImage = finder.castView(view, R.id.process_image, "field 'processImage'");
    view = finder.findRequiredView(source, R.id.lable_gride_view, "field 'lableGrideView'");
    target.lableGrideView = finder.castView(view, R.id.lable_gride_view, "field 'lableGrideView'");
    view = finder.findRequiredView(source, R.id.lable_layout, "field 'lableLayout'");
    target.lableLayout = finder.castView(view, R.id.lable_layout, "field 'lableLayout'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.pager_view, "field 'pagerView'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'");
    target.orderLayout = finder.castView(view, R.id.order_layout, "field 'orderLayout'");
    // The description names both the field and the method because this view gets a click listener
    // as well as a field binding.
    view = finder.findRequiredView(source, R.id.lable_onclick_layout, "field 'lableOnclickLayout' and method 'onViewClicked'");
    target.lableOnclickLayout = finder.castView(view, R.id.lable_onclick_layout, "field 'lableOnclickLayout'");
    // DebouncingOnClickListener drops clicks that follow one another too closely before forwarding
    // the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable layouts forward to the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.order_onclick_layout, "field 'orderOnclickLayout' and method 'onViewClicked'");
    target.orderOnclickLayout = finder.castView(view, R.id.order_onclick_layout, "field 'orderOnclickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lable_text, "field 'lableText'");
    target.lableText = finder.castView(view, R.id.lable_text, "field 'lableText'");
    view = finder.findRequiredView(source, R.id.order_text, "field 'orderText'");
    target.orderText = finder.castView(view, R.id.order_text, "field 'orderText'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity stops referencing its views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.lableImage = null;
    target.processImage = null;
    target.lableGrideView = null;
    target.lableLayout = null;
    target.tabLayout = null;
    target.pagerView = null;
    target.orderLayout = null;
    target.lableOnclickLayout = null;
    target.orderOnclickLayout = null;
    target.lableText = null;
    target.orderText = null;
  }
}
