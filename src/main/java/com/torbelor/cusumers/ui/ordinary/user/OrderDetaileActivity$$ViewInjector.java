/*
 * Binds the views of an OrderDetaileActivity to its fields by resource id and routes clicks on
 * four of them to the activity's onViewClicked. inject looks up each view in the given source,
 * casts it to the field's type and stores it; for the four clickable views it also attaches a
 * debounced click listener. reset later nulls every field that inject set.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class OrderDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.OrderDetaileActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails the whole
   * binding instead of leaving a null field; the description string only feeds that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for the clickable views because the same instance must be both
    // stored in the field and given the click listener.
    view = finder.findRequiredView(source, R.id.lable_image, "field 'lableImage' and method 'onViewClicked'");
    target.lableImage = finder.castView(view, R.id.lable_image, "field 'lableImage'");
    // ButterKnife's debouncing listener passes the click on through doClick, which forwards the
    // clicked view so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.processImage = finder.castView(finder.findRequiredView(source, R.id.process_image, "field 'processImage'"), R.id.process_image, "field 'processImage'");
    target.lableGrideView = finder.castView(finder.findRequiredView(source, R.id.lable_gride_view, "field 'lableGrideView'"), R.id.lable_gride_view, "field 'lableGrideView'");
    target.lableLayout = finder.castView(finder.findRequiredView(source, R.id.lable_layout, "field 'lableLayout'"), R.id.lable_layout, "field 'lableLayout'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.pagerView = finder.castView(finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'"), R.id.pager_view, "field 'pagerView'");
    target.orderLayout = finder.castView(finder.findRequiredView(source, R.id.order_layout, "field 'orderLayout'"), R.id.order_layout, "field 'orderLayout'");
    view = finder.findRequiredView(source, R.id.lable_onclick_layout, "field 'lableOnclickLayout' and method 'onViewClicked'");
    target.lableOnclickLayout = finder.castView(view, R.id.lable_onclick_layout, "field 'lableOnclickLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_onclick_layout, "field 'orderOnclickLayout' and method 'onViewClicked'");
    target.orderOnclickLayout = finder.castView(view, R.id.order_onclick_layout, "field 'orderOnclickLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.lableText = finder.castView(finder.findRequiredView(source, R.id.lable_text, "field 'lableText'"), R.id.lable_text, "field 'lableText'");
    target.orderText = finder.castView(finder.findRequiredView(source, R.id.order_text, "field 'orderText'"), R.id.order_text, "field 'orderText'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
  }

  /**
   * Clears all thirteen fields that inject assigned so the target stops holding its views; the
   * click listeners stay attached to the views themselves.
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
    target.backImage = null;
    target.topLayout = null;
  }
}
