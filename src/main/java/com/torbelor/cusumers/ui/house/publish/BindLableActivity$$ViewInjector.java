/*
 * Binds BindLableActivity's name field, picture grid and next button by id, and forwards the
 * button's clicks to the no-argument onViewClicked(). reset nulls the three fields but leaves the
 * listener installed.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollGridView;

// Generated code from Butter Knife. Do not modify!
public class BindLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.BindLableActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.nameEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'"), R.id.name_edit, "field 'nameEdit'");
    target.pictrueGridView = (NoScrollGridView) finder.castView(finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'"), R.id.pictrue_grid_view, "field 'pictrueGridView'");
    // The button is looked up once so the same view is cast into nexButton and given the listener;
    // a missing id or wrong type throws with the quoted field text.
    view = finder.findRequiredView(source, R.id.nex_button, "field 'nexButton' and method 'onViewClicked'");
    target.nexButton = (Button) finder.castView(view, R.id.nex_button, "field 'nexButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.nameEdit = null;
    target.pictrueGridView = null;
    target.nexButton = null;
  }
}
