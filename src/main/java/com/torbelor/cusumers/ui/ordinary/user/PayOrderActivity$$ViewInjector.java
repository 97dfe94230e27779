/*
 * Binds each view of a PayOrderActivity layout to the matching field of the activity and sends
 * clicks to the activity's one handler, following ButterKnife's Injector contract. inject finds
 * each id in source through the Finder, casts the view to the field's declared type and stores it
 * on target. Seven of the views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, which tells them apart by view id. reset sets every field that inject
 * filled back to null, so the views can be collected once the target lets them go.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollListView;

/**
 * The bound T lets this one injector fill a PayOrderActivity or any subclass, because only fields
 * declared on PayOrderActivity are touched.
 */
public class PayOrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.PayOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the description string, such as
   * "field 'backImage'", names the field in that error, so a missing view fails at inject time
   * rather than later as a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each view that needs both a field and a listener, so the instance that
    // gets cast is the same one that gets the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a fast double tap on back_image does not call onViewClicked twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener in this method calls the same target method, and the activity picks the
          // action from p0.getId().
          target.onViewClicked(p0);
        }
      });
    // Views that only need a field take a single nested lookup and cast, with no listener.
    target.timeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_text, "field 'timeText'"), R.id.time_text, "field 'timeText'");
    view = (View) finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onViewClicked'");
    target.noAddressLayout = (LinearLayout) finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.leftImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_image, "field 'leftImage'"), R.id.left_image, "field 'leftImage'");
    target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.telText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tel_text, "field 'telText'"), R.id.tel_text, "field 'telText'");
    target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
    view = (View) finder.findRequiredView(source, R.id.more_image, "field 'moreImage' and method 'onViewClicked'");
    target.moreImage = (ImageView) finder.castView(view, R.id.more_image, "field 'moreImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = (RelativeLayout) finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The layout must declare the custom NoScrollListView at this id; any other view class makes
    // castView fail with the given description.
    target.orderListView = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.order_list_view, "field 'orderListView'"), R.id.order_list_view, "field 'orderListView'");
    target.addContentEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.add_content_edit, "field 'addContentEdit'"), R.id.add_content_edit, "field 'addContentEdit'");
    target.orderNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_number_text, "field 'orderNumberText'"), R.id.order_number_text, "field 'orderNumberText'");
    target.orderDateText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_date_text, "field 'orderDateText'"), R.id.order_date_text, "field 'orderDateText'");
    view = (View) finder.findRequiredView(source, R.id.cancel_pay_button, "field 'cancelPayButton' and method 'onViewClicked'");
    target.cancelPayButton = (Button) finder.castView(view, R.id.cancel_pay_button, "field 'cancelPayButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
    target.goPayButton = (Button) finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.no_layout, "field 'noLayout' and method 'onViewClicked'");
    target.noLayout = (RelativeLayout) finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.remarkLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'"), R.id.remark_layout, "field 'remarkLayout'");
    target.nochLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.noch_layout, "field 'nochLayout'"), R.id.noch_layout, "field 'nochLayout'");
  }

  /**
   * Clears exactly the 18 fields that inject set, which leaves the click listeners on the views
   * themselves.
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
    target.noLayout = null;
    target.remarkLayout = null;
    target.nochLayout = null;
  }
}
