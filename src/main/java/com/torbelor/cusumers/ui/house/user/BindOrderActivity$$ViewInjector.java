/*
 * Binds the fourteen view fields of BindOrderActivity to views in a layout source, then clears
 * them again. inject looks up each id through the ButterKnife Finder, which throws an exception
 * naming the field when a required view is missing or has the wrong type. It casts each view into
 * the target's field. The back image and the confirm-receive button also get a debounced click
 * listener that forwards the clicked view to target.onViewClicked. reset nulls the same fields so
 * the target no longer holds the views.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollListView;
import com.torbelor.cusumers.view.TraceView;

public class BindOrderActivity$$ViewInjector<T extends BindOrderActivity> implements ButterKnife.Injector<T>{

  /**
   * This must run after the target's content view exists, because every lookup goes through
   * source. The description strings exist only to make failure messages point at the right
   * binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is kept so that the listener below is set on exactly the view stored in
    // backImage. The description names both the field and the method, so a failed lookup reports
    // both bindings.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on because onViewClicked switches on its id to tell the two
          // bound views apart.
          target.onViewClicked(p0);
        }
      });
    target.noAddressLayout = finder.castView(finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout'"), R.id.no_address_layout, "field 'noAddressLayout'");
    target.leftImage = finder.castView(finder.findRequiredView(source, R.id.left_image, "field 'leftImage'"), R.id.left_image, "field 'leftImage'");
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.telText = finder.castView(finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
    target.addressText = finder.castView(finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
    target.moreImage = finder.castView(finder.findRequiredView(source, R.id.more_image, "field 'moreImage'"), R.id.more_image, "field 'moreImage'");
    target.addressLayout = finder.castView(finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
    target.orderListView = finder.castView(finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'"), R.id.order_list_view, "field 'orderListView'");
    target.orderNumberText = finder.castView(finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'"), R.id.order_number_text, "field 'orderNumberText'");
    target.orderDateText = finder.castView(finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'"), R.id.order_date_text, "field 'orderDateText'");
    target.stepView = finder.castView(finder.findRequiredView(source, R.id.step_view, "field 'stepView'"), R.id.step_view, "field 'stepView'");
    // This follows the same pattern as back_image: one lookup serves both the field and the click
    // binding, so both stay on the same view instance.
    view = finder.findRequiredView(source, R.id.cofrim_receive_button, "field 'cofrimReceiveButton' and method 'onViewClicked'");
    target.cofrimReceiveButton = finder.castView(view, R.id.cofrim_receive_button, "field 'cofrimReceiveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.sendDateText = finder.castView(finder.findRequiredView(source, R.id.send_date_text, "field 'sendDateText'"), R.id.send_date_text, "field 'sendDateText'");
  }

  /**
   * This nulls exactly the fields set in inject. After this call, any use of those fields in the
   * target throws NullPointerException until inject runs again.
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
