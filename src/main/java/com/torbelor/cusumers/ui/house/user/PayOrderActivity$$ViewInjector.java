/*
 * Binds PayOrderActivity's fifteen view fields to the views with the matching ids, and attaches
 * click forwarding to the back image and both pay buttons. inject finds each required view through
 * the finder, casts it to the field's type and stores it on the target. For the three clickable
 * views, it also installs a debouncing listener that calls the target's onViewClicked with the
 * clicked view. reset nulls the same fifteen fields, so the fields are only valid between inject
 * and reset.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PayOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.PayOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * A single local variable is reused for each lookup. Each listener is attached to the view just
   * fetched, before the variable is reassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This and every later lookup fail when the id is absent from the layout, and the error names
    // the field quoted here.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // The debounce drops repeat taps that arrive too closely, so a double tap on back does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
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
    view = finder.findRequiredView(source, R.id.add_content_edit, "field 'addContentEdit'");
    target.addContentEdit = finder.castView(view, R.id.add_content_edit, "field 'addContentEdit'");
    view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
    target.orderNumberText = finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
    view = finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'");
    target.orderDateText = finder.castView(view, R.id.order_date_text, "field 'orderDateText'");
    // The cancel button is bound both as a field and as a click source. Its clicks reach
    // onViewClicked, which uses the view id to open the cancel dialog.
    view = finder.findRequiredView(source, R.id.cancel_pay_button, "field 'cancelPayButton' and method 'onViewClicked'");
    target.cancelPayButton = finder.castView(view, R.id.cancel_pay_button, "field 'cancelPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // goPayButton forwards to the same onViewClicked as the other two views. What happens next
    // depends only on how that method's switch treats this id.
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
    target.goPayButton = finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Covers exactly the fields that inject assigned, so none of the activity's fields still
   * references a view after reset.
   */
  @Override public void reset(T target) {
    target.backImage = null;
    target.timeText = null;
    target.noAddressLayout = null;
    target.leftImage = null;
    target.nameText = null;
    target.telText = null;
    target.addressText = null;
    target.moreImage = null;
    target.addressLayout = null;
    target.orderListView = null;
    target.addContentEdit = null;
    target.orderNumberText = null;
    target.orderDateText = null;
    target.cancelPayButton = null;
    target.goPayButton = null;
  }
}
