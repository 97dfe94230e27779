/*
 * Binds SelectVarietiesActivity's grid view and two buttons from the given source onto the
 * activity's fields. It also attaches debouncing click listeners that forward to the activity's
 * onViewClicked methods. reset clears the three fields again.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SelectVarietiesActivity$$ViewInjector<T extends SelectVarietiesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description if the source has no view with
    // that id, so a renamed layout id shows up when inject runs.
    view = (View) finder.findRequiredView(source, R.id.varieties_grid_view, "field 'varietiesGridView'");
    target.varietiesGridView = (GridView) finder.castView(view, R.id.varieties_grid_view, "field 'varietiesGridView'");
    view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = (Button) finder.castView(view, R.id.back_button, "field 'backButton'");
    // Back clicks reach only onViewClicked(View), which finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton', method 'onViewClicked', and method 'onViewClicked'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    // Both click handlers bound to next_button run from a single listener
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The no-argument handler runs first, then the View handler that opens the next screen.
          target.onViewClicked();
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After reset the activity's three view fields are null, so nothing may touch them until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.varietiesGridView = null;
    target.backButton = null;
    target.nextButton = null;
  }
}
