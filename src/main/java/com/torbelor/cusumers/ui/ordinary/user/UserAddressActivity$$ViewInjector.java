/*
 * Binds UserAddressActivity's address list and add-address button, and routes button clicks to
 * onViewClicked. reset sets both fields back to null.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class UserAddressActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.UserAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.addressListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.address_list_view, "field 'addressListView'"), R.id.address_list_view, "field 'addressListView'");
    View view;
    // A single lookup serves both the field and the click binding, so the description names both.
    // It fails if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.address_button, "field 'addressButton' and method 'onViewClicked'");
    target.addressButton = (Button) finder.castView(view, R.id.address_button, "field 'addressButton'");
    // DebouncingOnClickListener ignores clicks that follow one another in quick succession, so one
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.addressListView = null;
    target.addressButton = null;
  }
}
