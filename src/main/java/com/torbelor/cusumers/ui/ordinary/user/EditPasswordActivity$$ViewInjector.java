/*
 * Binds the password-change screen's views to its fields and wires the save tap. inject looks up
 * each required view in source, casts it and stores it on the target. It then puts a debouncing
 * listener on the save button that calls target.onViewClicked. reset nulls every field it set. The
 * quoted strings only describe the field or method named in the error raised when a view is
 * missing.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class EditPasswordActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.EditPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.oldPassEdit = finder.castView(finder.findRequiredView(source, R.id.old_pass_edit, "field 'oldPassEdit'"), R.id.old_pass_edit, "field 'oldPassEdit'");
    target.newPassEdit = finder.castView(finder.findRequiredView(source, R.id.new_pass_edit, "field 'newPassEdit'"), R.id.new_pass_edit, "field 'newPassEdit'");
    target.confrimPassEdit = finder.castView(finder.findRequiredView(source, R.id.confrim_pass_edit, "field 'confrimPassEdit'"), R.id.confrim_pass_edit, "field 'confrimPassEdit'");
    // One lookup serves both the saveButton field and the click listener.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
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
    target.oldPassEdit = null;
    target.newPassEdit = null;
    target.confrimPassEdit = null;
    target.saveButton = null;
  }
}
