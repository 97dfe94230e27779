/*
 * Wires a HouseInfoActivity's content on inject. Three TextViews for name, card number and address
 * are bound, along with a code TextView, phone and code EditTexts, and the confrim_button. Only
 * the button gets a listener, which calls onViewClicked. Reset clears all seven fields so the
 * activity no longer holds the views.
 */
package com.torbelor.cusumers.ui.house.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class HouseInfoActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.card.HouseInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The six plain bindings run in order, and a missing or mistyped view stops inject at that
    // point. Later fields stay unset and the button gets no listener.
    target.nameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.cardNumberText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.card_number_text, "field 'cardNumberText'"), R.id.card_number_text, "field 'cardNumberText'");
    target.addressText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_text, "field 'addressText'"), R.id.address_text, "field 'addressText'");
    target.telEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tel_edit, "field 'telEdit'"), R.id.tel_edit, "field 'telEdit'");
    target.codeText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.code_text, "field 'codeText'"), R.id.code_text, "field 'codeText'");
    target.codeEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.code_edit, "field 'codeEdit'"), R.id.code_edit, "field 'codeEdit'");
    // The description mentions the method as well, because the button's listener depends on this
    // lookup.
    view = (View) finder.findRequiredView(source, R.id.confrim_button, "field 'confrimButton' and method 'onViewClicked'");
    target.confrimButton = (Button) finder.castView(view, R.id.confrim_button, "field 'confrimButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // onViewClicked takes no parameter, so the clicked view p0 is not passed on.
          target.onViewClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.nameText = null;
    target.cardNumberText = null;
    target.addressText = null;
    target.telEdit = null;
    target.codeText = null;
    target.codeEdit = null;
    target.confrimButton = null;
  }
}
