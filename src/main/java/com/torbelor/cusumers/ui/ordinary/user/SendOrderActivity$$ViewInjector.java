/*
 * Binds the order detail screen's twelve views into SendOrderActivity fields, looking each id up
 * in the inflated layout and casting it to the field's type. Only the back image gets a click
 * listener, which forwards to onViewClicked; the other views are bound for the activity to fill
 * in. reset nulls each of the twelve fields.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollListView;

public class SendOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.SendOrderActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is missing, so every id
        // below must exist in activity_user_send_order1.
        view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
        target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
        // The listener is debounced, so several quick taps reach onViewClicked once, and that call
        // finishes the activity.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View clickedView
            ) {
              target.onViewClicked(clickedView);
            }
          });
        // noAddressLayout and addressLayout are toggled by the activity, which hides the first and
        // shows the second.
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
        // castView checks the found view against NoScrollListView, the field's type, and fails
        // with the description on a mismatch.
        view = finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'");
        target.orderListView = finder.castView(view, R.id.order_list_view, "field 'orderListView'");
        view = finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'");
        target.orderNumberText = finder.castView(view, R.id.order_number_text, "field 'orderNumberText'");
        view = finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'");
        target.orderDateText = finder.castView(view, R.id.order_date_text, "field 'orderDateText'");
        // SendOrderActivity later shifts nochLayout down on a notched device, and that code casts
        // its layout params to RelativeLayout's.
        view = finder.findRequiredView(source, R.id.noch_layout, "field 'nochLayout'");
        target.nochLayout = finder.castView(view, R.id.noch_layout, "field 'nochLayout'");
        view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout'");
        target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    }

    /**
     * Clears the same twelve fields that inject set, in the same order.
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
        target.nochLayout = null;
        target.noLayout = null;
    }
}
