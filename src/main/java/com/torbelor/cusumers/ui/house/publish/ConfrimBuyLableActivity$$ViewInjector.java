/*
 * Connects ConfrimBuyLableActivity's views to its fields for ButterKnife. inject finds each id in
 * the source, casts the view into the target field, and sends back and save button clicks to the
 * target's onViewClicked; reset clears the fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class ConfrimBuyLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.ConfrimBuyLableActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.number_text, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.number_text, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // Both listeners call the same method, so onViewClicked must tell the two buttons apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.numberText = null;
    target.backButton = null;
    target.saveButton = null;
  }
}
