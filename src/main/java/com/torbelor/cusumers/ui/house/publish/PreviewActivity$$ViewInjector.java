/*
 * Connects PreviewActivity's five text views and two buttons for ButterKnife. inject looks each id
 * up in the source and casts the view into the target field, and it attaches debouncing listeners
 * that call onViewClicked only to the back and next buttons. reset nulls all seven fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PreviewActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.PreviewActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The five text views only get their field set; no listener is attached to them.
    view = finder.findRequiredView(source, R.id.predict_text, "field 'predictText'");
    target.predictText = finder.castView(view, R.id.predict_text, "field 'predictText'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address_text, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.varieties_text, "field 'varietiesText'");
    target.varietiesText = finder.castView(view, R.id.varieties_text, "field 'varietiesText'");
    // number_text and unit_text are ids also used by other screens here; an activity lookup goes
    // through that activity's own views, so they do not clash.
    view = finder.findRequiredView(source, R.id.number_text, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.number_text, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.unit_text, "field 'unitText'");
    target.unitText = finder.castView(view, R.id.unit_text, "field 'unitText'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // Back and next share onViewClicked, which switches on the view id.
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

  /**
   * Called through ButterKnife.reset; clears every field set in inject so the activity holds no
   * view references afterwards.
   */
  @Override public void reset(T target) {
    target.predictText = null;
    target.addressText = null;
    target.varietiesText = null;
    target.numberText = null;
    target.unitText = null;
    target.backButton = null;
    target.nextButton = null;
  }
}
