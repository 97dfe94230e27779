/*
 * Binds the order screen's views to OrderActivity's fields and sends their clicks to its
 * onViewClicked. inject looks up each id in source through the finder, which raises an error if a
 * required view is missing. It casts each view into the matching field. Six of the views also get
 * a debouncing listener that passes the clicked view on. reset nulls every field that inject set,
 * so the activity holds no view references after it is unbound.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class OrderActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.order.OrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for every lookup. Each listener must therefore be attached
   * right after its own lookup, before view is reassigned, or it would land on the next widget.
   * The quoted strings only describe the binding in the error raised when a view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onViewClicked'");
    target.noAddressLayout = finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has finished
    // being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All six clickable views share one handler, and onViewClicked tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
    target.telText = finder.castView(view, R.id.tel_text, "field 'telText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.more_image, "field 'moreImage' and method 'onViewClicked'");
    target.moreImage = finder.castView(view, R.id.more_image, "field 'moreImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_content_edit, "field 'addContentEdit'");
    target.addContentEdit = finder.castView(view, R.id.add_content_edit, "field 'addContentEdit'");
    view = finder.findRequiredView(source, R.id.go_tel_button, "field 'goTelButton' and method 'onViewClicked'");
    target.goTelButton = finder.castView(view, R.id.go_tel_button, "field 'goTelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text, "field 'moneyText'");
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
    target.goPayButton = finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_list_view, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goods_list_view, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout' and method 'onViewClicked'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
  }

  /**
   * Must clear exactly the fields that inject assigns. A field added to inject but not cleared
   * here would stay referenced after reset.
   */
  @Override public void reset(T target) {
    target.noAddressLayout = null;
    target.leftImage = null;
    target.nameText = null;
    target.telText = null;
    target.addressText = null;
    target.moreImage = null;
    target.addressLayout = null;
    target.addContentEdit = null;
    target.goTelButton = null;
    target.moneyText = null;
    target.goPayButton = null;
    target.goodsListView = null;
    target.noLayout = null;
    target.linearLayout = null;
  }
}
