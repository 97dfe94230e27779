/*
 * Binds fourteen views of a CompleteOrderActivity to its fields and clears them again on reset.
 * inject looks up each id with findRequiredView and casts it with castView to the field's declared
 * type. For back_image it also installs a DebouncingOnClickListener that forwards to the target's
 * onViewClicked. The description strings name the field or method, and ButterKnife reports them
 * when a required view is missing.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CompleteOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.CompleteOrderActivity> implements ButterKnife.Injector<T>{
  /**
   * Every lookup is required, so a layout lacking any of these ids makes inject throw before the
   * later fields are assigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // The listener goes on the view just cast into backImage, before the local view is reused for
    // the next lookup; the debouncing wrapper drops repeated clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout'");
    target.noAddressLayout = finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
    target.telText = finder.castView(view, R.id.tel_text, "field 'telText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'");
    target.orderListView = finder.castView(view, R.id.order_list_view, "field 'orderListView'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
    target.orderNumberText = finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
    view = finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'");
    target.orderDateText = finder.castView(view, R.id.order_date_text, "field 'orderDateText'");
    view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.step_view, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.send_date_text, "field 'sendDateText'");
    target.sendDateText = finder.castView(view, R.id.send_date_text, "field 'sendDateText'");
    view = finder.findRequiredView(source, R.id.noch_layout, "field 'nochLayout'");
    target.nochLayout = finder.castView(view, R.id.noch_layout, "field 'nochLayout'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls every bound field; the click listener set in inject stays attached to the back_image
   * view.
   */
  @Override public void reset(T target) {
    target.backImage = null;
    target.noAddressLayout = null;
    target.leftImage = null;
    target.nameText = null;
    target.telText = null;
    target.addressText = null;
    target.addressLayout = null;
    target.orderListView = null;
    target.orderNumberText = null;
    target.orderDateText = null;
    target.stepView = null;
    target.sendDateText = null;
    target.nochLayout = null;
    target.noLayout = null;
  }
}
