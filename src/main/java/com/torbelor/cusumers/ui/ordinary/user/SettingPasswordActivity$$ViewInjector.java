/*
 * Looks up the save button and the two password fields of the set-password screen, stores them in
 * the activity's fields, and routes save-button clicks to onViewClicked. reset sets those three
 * fields back to null.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SettingPasswordActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.SettingPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout must contain
    // all three ids.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts at most one
    // save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.pass_edit, "field 'passEdit'");
    target.passEdit = finder.castView(view, R.id.pass_edit, "field 'passEdit'");
    view = finder.findRequiredView(source, R.id.agin_pass_edit, "field 'aginPassEdit'");
    target.aginPassEdit = finder.castView(view, R.id.agin_pass_edit, "field 'aginPassEdit'");
  }

  @Override public void reset(T target) {
    target.saveButton = null;
    target.passEdit = null;
    target.aginPassEdit = null;
  }
}
