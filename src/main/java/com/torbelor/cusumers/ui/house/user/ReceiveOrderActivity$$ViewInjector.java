/*
 * Binds the receive-order screen's views onto a ReceiveOrderActivity. inject looks up each
 * required view by resource id in the source, casts it to the field's widget type and stores it on
 * the target. It also routes clicks on the back image and the confirm-receive button to the
 * target's onViewClicked through debouncing listeners. reset nulls the same fourteen fields that
 * inject fills, so the target holds no view references after it runs.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class ReceiveOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.ReceiveOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call fails on an id that is missing from the source, and the
     * description string names the field and method in that error. Because of this, every id
     * listed here must exist in the layout the target has already set.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      // This single local is reassigned on each lookup, so each setOnClickListener call below
      // attaches to the view found just before it.
      View view;
      view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
      target.backImage = (android.widget.ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
      // The debouncing listener drops a click that arrives while an earlier click is still being
      // delivered, so one tap cannot call onViewClicked twice.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // The clicked view is passed through so the target can switch on its id; both bound
            // views share this one handler.
            target.onViewClicked(p0);
          }
        });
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
      view = finder.findRequiredView(source, R.id.step_view, "field 'stepView'");
      target.stepView = (com.torbelor.cusumers.view.TraceView) finder.castView(view, R.id.step_view, "field 'stepView'");
      // This view is bound twice: it is stored as a Button field and it is wired to the same
      // onViewClicked handler as the back image.
      view = finder.findRequiredView(source, R.id.cofrim_receive_button, "field 'cofrimReceiveButton' and method 'onViewClicked'");
      target.cofrimReceiveButton = (android.widget.Button) finder.castView(view, R.id.cofrim_receive_button, "field 'cofrimReceiveButton'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.send_date_text, "field 'sendDateText'");
      target.sendDateText = (android.widget.TextView) finder.castView(view, R.id.send_date_text, "field 'sendDateText'");
    }

    /**
     * The order of these assignments does not matter; the only effect is that the target stops
     * referencing views from a layout that may be torn down.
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
      target.cofrimReceiveButton = null;
      target.sendDateText = null;
    }
  }
