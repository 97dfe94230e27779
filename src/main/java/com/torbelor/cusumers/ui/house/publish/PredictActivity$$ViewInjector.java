/*
 * Connects PredictActivity's edit field, unit text, unit layout and two buttons for ButterKnife.
 * inject looks each id up in the source and casts the view into the target field. It then gives
 * the unit layout and the back and next buttons a debouncing listener that calls the target's
 * onViewClicked, and reset nulls all five fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PredictActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.PredictActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the id is missing, so all five ids must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.predict_edit, "field 'predictEdit'");
    target.predictEdit = finder.castView(view, R.id.predict_edit, "field 'predictEdit'");
    view = finder.findRequiredView(source, R.id.unit_text, "field 'unitText'");
    target.unitText = finder.castView(view, R.id.unit_text, "field 'unitText'");
    view = finder.findRequiredView(source, R.id.unit_layout, "field 'unitLayout' and method 'onViewClicked'");
    target.unitLayout = finder.castView(view, R.id.unit_layout, "field 'unitLayout'");
    // Clicks on the unit layout reach the same onViewClicked as the buttons, which passes this
    // view to the unit popup's show.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.predictEdit = null;
    target.unitText = null;
    target.unitLayout = null;
    target.backButton = null;
    target.nextButton = null;
  }
}
