/*
 * Binds the four views of the phone-number edit screen into TelEditeActivity's fields and clears
 * them again. inject looks up each id in the given source and casts the view to the field's widget
 * type. reset sets the same four fields back to null.
 */
package com.torbelor.cusumers.ui.ordinary.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class TelEditeActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.user.TelEditeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so every field assigned here is non-null once
    // inject returns. The quoted text names the field in that failure's message.
    target.telEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'"), R.id.tel_edit, "field 'telEdit'");
    target.getCodeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.get_code_text, "field 'getCodeText'"), R.id.get_code_text, "field 'getCodeText'");
    target.codeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'"), R.id.code_edit, "field 'codeEdit'");
    target.saveButton = (Button) finder.castView((View) finder.findRequiredView(source, R.id.save_button, "field 'saveButton'"), R.id.save_button, "field 'saveButton'");
  }

  @Override public void reset(T target) {
    target.telEdit = null;
    target.getCodeText = null;
    target.codeEdit = null;
    target.saveButton = null;
  }
}
