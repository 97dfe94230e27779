/*
 * Binds the industry screen's grid view, back image and next button into the activity's fields,
 * and sends taps on the back image and the next button to the activity's onViewClicked through
 * debouncing click listeners; reset sets all three fields back to null.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SelectIndustryActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.mate.SelectIndustryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source view
    // tree, so a layout without this view fails at injection instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.cycle_grid_view, "field 'cycleGridView'");
    target.cycleGridView = finder.castView(view, R.id.cycle_grid_view, "field 'cycleGridView'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // The same handler serves both clickable views, and the activity tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.nex_button, "field 'nexButton' and method 'onViewClicked'");
    target.nexButton = finder.castView(view, R.id.nex_button, "field 'nexButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.cycleGridView = null;
    target.backImage = null;
    target.nexButton = null;
  }
}
