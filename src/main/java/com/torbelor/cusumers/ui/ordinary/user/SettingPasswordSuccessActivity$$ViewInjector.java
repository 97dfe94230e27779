/*
 * Looks up the cancel button of the set-password success screen, stores it in cancelButton, and
 * routes debounced clicks to onViewClicked. reset sets the field back to null again.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SettingPasswordSuccessActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.SettingPasswordSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no cancel_button view.
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onViewClicked'");
    target.cancelButton = finder.castView(view, R.id.cancel_button, "field 'cancelButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.cancelButton = null;
  }
}
