/*
 * Binds BindConfrimInfoActivity's views by id into its fields and routes both buttons' clicks to
 * onViewClicked(View). The clicked view is passed on so the target can branch on its id. reset
 * nulls the same fields but leaves the click listeners installed.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollGridView;

// Generated code from Butter Knife. Do not modify!
public class BindConfrimInfoActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.BindConfrimInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView throw when the id is absent or the view is of another type,
    // and the quoted text names the field in that message.
    target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.pictrueGridView = (NoScrollGridView) finder.castView(finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'"), R.id.pictrue_grid_view, "field 'pictrueGridView'");
    target.dateEdit = (TextView) finder.castView(finder.findRequiredView(source, R.id.date_edit, "field 'dateEdit'"), R.id.date_edit, "field 'dateEdit'");
    target.productTimeEdit = (TextView) finder.castView(finder.findRequiredView(source, R.id.product_time_edit, "field 'productTimeEdit'"), R.id.product_time_edit, "field 'productTimeEdit'");
    target.timeEdit = (TextView) finder.castView(finder.findRequiredView(source, R.id.time_edit, "field 'timeEdit'"), R.id.time_edit, "field 'timeEdit'");
    // One lookup serves both the field and the listener, so the same view is cast and then given a
    // click handler.
    view = finder.findRequiredView(source, R.id.review_button, "field 'reviewButton' and method 'onViewClicked'");
    target.reviewButton = (Button) finder.castView(view, R.id.review_button, "field 'reviewButton'");
    // DebouncingOnClickListener lets one click through and drops further clicks, across all such
    // listeners, until the main thread runs its posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.nameText = null;
    target.pictrueGridView = null;
    target.dateEdit = null;
    target.productTimeEdit = null;
    target.timeEdit = null;
    target.reviewButton = null;
    target.nextButton = null;
  }
}
