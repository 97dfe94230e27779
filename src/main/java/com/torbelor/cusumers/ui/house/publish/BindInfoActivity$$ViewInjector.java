/*
 * Binds BindInfoActivity's three edit fields and two buttons by id, and routes both buttons'
 * clicks to onViewClicked(View) with the clicked view. Each required lookup throws an exception
 * naming the field if the id is missing or the view has another type. reset nulls the fields but
 * leaves the listeners set.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

// Generated code from Butter Knife. Do not modify!
public class BindInfoActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.BindInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.unitEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.unit_edit, "field 'unitEdit'"), R.id.unit_edit, "field 'unitEdit'");
    target.dateEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.date_edit, "field 'dateEdit'"), R.id.date_edit, "field 'dateEdit'");
    target.timeEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.time_edit, "field 'timeEdit'"), R.id.time_edit, "field 'timeEdit'");
    // The looked-up view is kept so it can be both cast into backButton and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = (Button) finder.castView(view, R.id.back_button, "field 'backButton'");
    // The listener holds the target strongly, so the activity stays reachable from this button
    // until the view hierarchy is discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onViewClicked'");
    target.saveButton = (Button) finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.unitEdit = null;
    target.dateEdit = null;
    target.timeEdit = null;
    target.backButton = null;
    target.saveButton = null;
  }
}
