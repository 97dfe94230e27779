/*
 * Binds the success screen's cancel button to its field and sends its taps through a debouncing
 * listener to target.onViewClicked. reset nulls the field. If the layout lacks the view, inject
 * fails with the quoted description.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class EditPasswordSuccessActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.EditPasswordSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  @Override public void reset(T target) {
    target.cancelButton = null;
  }
}
