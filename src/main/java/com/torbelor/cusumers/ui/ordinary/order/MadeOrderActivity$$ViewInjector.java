/*
 * Binds MadeOrderActivity's view fields to views found by id in the given source and wires up
 * click handling. inject looks up each required view and casts it into its field, and for five of
 * them adds a debouncing listener that forwards the click to onViewClicked. reset clears every
 * bound field. Because findRequiredView needs the views to exist, inject can only run after the
 * activity's layout has been set.
 */
package com.torbelor.cusumers.ui.ordinary.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * The type parameter accepts MadeOrderActivity or a subclass, and the bound fields must not be
 * private so this class can assign them.
 */
public class MadeOrderActivity$$ViewInjector<T extends MadeOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the id is not found or the cast
    // fails, naming the field and method bound to it.
    view = finder.findRequiredView(source, R.id.no_address_layout, "field 'noAddressLayout' and method 'onViewClicked'");
    target.noAddressLayout = finder.castView(view, R.id.no_address_layout, "field 'noAddressLayout'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled, so a quick double tap reaches onViewClicked once. The clicked view is passed on so
    // the handler can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.add_content_edit, "field 'addContentEdit'");
    target.addContentEdit = finder.castView(view, R.id.add_content_edit, "field 'addContentEdit'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'moneyText'");
    target.moneyText = finder.castView(view, R.id.money_text, "field 'moneyText'");
    // The pay button shares onViewClicked with the address views, and the handler tells them apart
    // by id.
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
    target.goPayButton = finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.no_layout, "field 'noLayout' and method 'onViewClicked'");
    target.noLayout = finder.castView(view, R.id.no_layout, "field 'noLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Sets each field bound in inject back to null so the activity keeps no view references after
   * unbinding; listeners already set on the views are left in place.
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
    target.moneyText = null;
    target.goPayButton = null;
    target.noLayout = null;
  }
}
