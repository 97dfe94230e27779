/*
 * Binds the views of ReceiveOrderActivity's layout to its fields and routes clicks on the back
 * image and the receive button to its onViewClicked method. inject looks up each view by id in the
 * source, casts it to the field's declared type and stores it on the target. reset later clears
 * those same fields. inject must run after the content view is set, because every lookup here is
 * required and the views must already exist.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class ReceiveOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.ReceiveOrderActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is absent.
   * castView fails when the view's type does not match the field, so a layout missing one of these
   * ids or using another widget type stops injection at that point.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is kept in the local view so the same object gets both the field assignment
    // and the click listener.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.noAddressLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout'"), R.id.no_address_layout, "field 'noAddressLayout'");
    target.leftImage = finder.castView((View) finder.findRequiredView(source, R.id.left_image, "field 'leftImage'"), R.id.left_image, "field 'leftImage'");
    target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.telText = finder.castView((View) finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
    target.addressText = finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
    target.addressLayout = finder.castView((View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
    target.orderListView = finder.castView((View) finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'"), R.id.order_list_view, "field 'orderListView'");
    target.orderNumberText = finder.castView((View) finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'"), R.id.order_number_text, "field 'orderNumberText'");
    target.orderDateText = finder.castView((View) finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'"), R.id.order_date_text, "field 'orderDateText'");
    target.stepView = finder.castView((View) finder.findRequiredView(source, R.id.step_view, "field 'stepView'"), R.id.step_view, "field 'stepView'");
    // The receive button shares onViewClicked with the back image. Both listeners forward the
    // clicked view unchanged, and the handler tells them apart by view id.
    view = finder.findRequiredView(source, R.id.cofrim_receive_button, "field 'cofrimReceiveButton' and method 'onViewClicked'");
    target.cofrimReceiveButton = finder.castView(view, R.id.cofrim_receive_button, "field 'cofrimReceiveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    target.sendDateText = finder.castView((View) finder.findRequiredView(source, R.id.send_date_text, "field 'sendDateText'"), R.id.send_date_text, "field 'sendDateText'");
    target.nochLayout = finder.castView((View) finder.findRequiredView(source, R.id.noch_layout, "field 'nochLayout'"), R.id.noch_layout, "field 'nochLayout'");
    target.noLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'"), R.id.no_layout, "field 'noLayout'");
  }

  /**
   * Nulls every field that inject filled so the target stops holding views; the click listeners
   * set in inject stay on the views.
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
    target.cofrimReceiveButton = null;
    target.sendDateText = null;
    target.nochLayout = null;
    target.noLayout = null;
  }
}
