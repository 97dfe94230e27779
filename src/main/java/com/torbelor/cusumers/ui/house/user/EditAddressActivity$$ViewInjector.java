/*
 * Binds six views of EditAddressActivity's layout into its fields and attaches debounced click
 * listeners to address_layout and address_button, both of which forward to onViewClicked. Missing
 * ids or mismatched view types make inject fail through findRequiredView and castView. reset nulls
 * all six fields.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class EditAddressActivity$$ViewInjector<T extends EditAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'");
    target.telEdit = finder.castView(view, R.id.tel_edit, "field 'telEdit'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    // The listener goes on the address_layout view just bound. Both listeners call the same target
    // method, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detaile_address_edit, "field 'detaileAddressEdit'");
    target.detaileAddressEdit = finder.castView(view, R.id.detaile_address_edit, "field 'detaileAddressEdit'");
    view = finder.findRequiredView(source, R.id.address_button, "field 'addressButton' and method 'onViewClicked'");
    target.addressButton = finder.castView(view, R.id.address_button, "field 'addressButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.nameEdit = null;
    target.telEdit = null;
    target.addressText = null;
    target.addressLayout = null;
    target.detaileAddressEdit = null;
    target.addressButton = null;
  }
}
