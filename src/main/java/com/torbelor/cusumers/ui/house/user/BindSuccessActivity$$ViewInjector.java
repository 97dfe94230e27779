/*
 * Binds BindSuccessActivity's number text and cancel button from a layout source, and nulls them
 * in reset. The cancel button also gets a debounced click listener that calls the target's
 * no-argument onViewClicked. A missing or wrongly typed view makes the required lookup throw,
 * naming the field.
 */
package com.torbelor.cusumers.ui.house.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindSuccessActivity$$ViewInjector<T extends BindSuccessActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.numberText = finder.castView(finder.findRequiredView(source, R.id.number_text, "field 'numberText'"), R.id.number_text, "field 'numberText'");
    // The same looked-up view is both stored in cancelButton and given the listener.
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * This clears both fields that inject sets.
   */
  @Override public void reset(T target) {
    target.numberText = null;
    target.cancelButton = null;
  }
}
