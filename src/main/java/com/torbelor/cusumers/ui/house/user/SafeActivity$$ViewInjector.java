/*
 * Binds the account-security screen's three row layouts onto a SafeActivity. inject finds each row
 * by id, stores it as a RelativeLayout field and sends its clicks through a debouncing listener to
 * the target's onViewClicked. reset nulls those same three fields.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class SafeActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.user.SafeActivity> implements ButterKnife.Injector<T> {
    /**
     * All three rows are required, so a layout without any one of these ids makes injection fail.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout' and method 'onViewClicked'");
      target.passwordLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
      // Each row gets its own listener instance, and all three forward to the same handler, which
      // tells them apart by view id.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout' and method 'onViewClicked'");
      target.accountLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.account_layout, "field 'accountLayout'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tel_layout, "field 'telLayout' and method 'onViewClicked'");
      target.telLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.tel_layout, "field 'telLayout'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    }

    /**
     * Clears the three fields set by inject so the target drops its row references.
     */
    @Override public void reset(T target) {
      target.passwordLayout = null;
      target.accountLayout = null;
      target.telLayout = null;
    }
  }
