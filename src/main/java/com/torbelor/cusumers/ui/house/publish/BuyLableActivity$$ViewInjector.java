/*
 * Binds BuyLableActivity's name text, number field and next button by id, and forwards the
 * button's clicks to the no-argument onViewClicked(). reset nulls those fields and leaves the
 * listener installed.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

// Generated code from Butter Knife. Do not modify!
public class BuyLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.BuyLableActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.numberEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'"), R.id.number_edit, "field 'numberEdit'");
    // Kept in a local so the one lookup both fills nexButton and receives the listener; a missing
    // or mistyped view throws with the quoted field text.
    view = finder.findRequiredView(source, R.id.nex_button, "field 'nexButton' and method 'onViewClicked'");
    target.nexButton = (Button) finder.castView(view, R.id.nex_button, "field 'nexButton'");
    // Repeat clicks are filtered here by DebouncingOnClickListener before the target runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.nameText = null;
    target.numberEdit = null;
    target.nexButton = null;
  }
}
