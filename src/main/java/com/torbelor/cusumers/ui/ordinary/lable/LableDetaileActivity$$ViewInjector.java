/*
 * Binds LableDetaileActivity's two buttons and its list view, and routes clicks on both buttons to
 * one onViewClicked method that tells them apart by view id. reset nulls the same three fields.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class LableDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.lable.LableDetaileActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in order, so a missing go_tel_button id fails before the other two views are
   * touched. Each click listener is ButterKnife's debouncing type, which drops a repeat click that
   * arrives before it re-enables.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_tel_button, "field 'goTelButton' and method 'onViewClicked'");
    target.goTelButton = finder.castView(view, R.id.go_tel_button, "field 'goTelButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_pay_button, "field 'goPayButton' and method 'onViewClicked'");
    target.goPayButton = finder.castView(view, R.id.go_pay_button, "field 'goPayButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lis_view1, "field 'lisView1'");
    target.lisView1 = finder.castView(view, R.id.lis_view1, "field 'lisView1'");
  }

  @Override public void reset(T target) {
    target.goTelButton = null;
    target.goPayButton = null;
    target.lisView1 = null;
  }
}
