/*
 * Wires thirteen views of CompleteOrderActivity's layout into its fields and routes clicks on
 * back_image to onViewClicked through a DebouncingOnClickListener. Each lookup uses
 * findRequiredView, so a missing id fails inject with the quoted field description. castView fails
 * if the view's class does not match the field type. reset nulls every bound field, so the
 * activity keeps no view references after unbinding.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CompleteOrderActivity$$ViewInjector<T extends CompleteOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // The listener goes on the same back_image view just cast into backImage. The debouncing
    // wrapper ignores further clicks until it re-enables itself on a later main-thread post, and
    // only then does onViewClicked apply its own ClickUtil check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // From here on the lookups only assign fields; none of these views gets a listener.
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
    view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage'");
    target.moreImage = finder.castView(view, R.id.more_image, "field 'moreImage'");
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
  }

  /**
   * Clears all thirteen fields set in inject.
   */
  @Override public void reset(T target) {
    target.backImage = null;
    target.noAddressLayout = null;
    target.leftImage = null;
    target.nameText = null;
    target.telText = null;
    target.addressText = null;
    target.moreImage = null;
    target.addressLayout = null;
    target.orderListView = null;
    target.orderNumberText = null;
    target.orderDateText = null;
    target.stepView = null;
    target.sendDateText = null;
  }
}
