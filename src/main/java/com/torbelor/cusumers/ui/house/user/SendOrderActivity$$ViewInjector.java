/*
 * Binds the sent-order screen's eleven views onto a SendOrderActivity. inject finds each view by
 * id in the source, casts it to the field's widget type and stores it on the target. Only the back
 * image is given a click listener, which forwards through a debouncing listener to the target's
 * onViewClicked. reset nulls the same eleven fields. Compared with the receive-order binder, this
 * one has no step view, no confirm button and no send-date text.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SendOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.SendOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is a required one, so the layout the target has set must contain all eleven
     * ids, or injection fails with the field named in the description string.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
      target.backImage = (android.widget.ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
      // Debouncing drops a repeat click that arrives while a previous one is still being handled.
      // The target adds its own fast-click check on top of this.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // The view is passed through so the handler can switch on its id.
            target.onViewClicked(p0);
          }
        });
      // From here on the views are bound to fields only; none of them receives a click listener.
      view = finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout'");
      target.noAddressLayout = (android.widget.LinearLayout) finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
      view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
      target.leftImage = (android.widget.ImageView) finder.castView(view, R.id.left_image, "field 'leftImage'");
      view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
      target.nameText = (android.widget.TextView) finder.castView(view, R.id.name_text, "field 'nameText'");
      view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
      target.telText = (android.widget.TextView) finder.castView(view, R.id.tel_text, "field 'telText'");
      view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
      target.addressText = (android.widget.TextView) finder.castView(view, R.id.address_text, "field 'addressText'");
      view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage'");
      target.moreImage = (android.widget.ImageView) finder.castView(view, R.id.more_image, "field 'moreImage'");
      view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
      target.addressLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.address_layout, "field 'addressLayout'");
      view = finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'");
      target.orderListView = (com.torbelor.cusumers.view.NoScrollListView) finder.castView(view, R.id.order_list_view, "field 'orderListView'");
      view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
      target.orderNumberText = (android.widget.TextView) finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
      view = finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'");
      target.orderDateText = (android.widget.TextView) finder.castView(view, R.id.order_date_text, "field 'orderDateText'");
    }

    /**
     * Clears each field set by inject, in the same order, so the activity releases its views.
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
    }
  }
