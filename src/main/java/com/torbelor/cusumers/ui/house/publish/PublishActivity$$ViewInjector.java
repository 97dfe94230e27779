/*
 * Connects PublishActivity's four clickable layouts and their four text views for ButterKnife.
 * inject looks up each id in the source, casts the view into the target field, and gives every
 * layout a debouncing listener that calls onViewClicked, while reset nulls all eight fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PublishActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.PublishActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Lookups run layout-then-text for each row. findRequiredView throws, naming the quoted field,
    // if any id is missing, so the first missing id stops injection and leaves the later fields
    // unset.
    view = finder.findRequiredView(source, R.id.publish_layout, "field 'publishLayout' and method 'onViewClicked'");
    target.publishLayout = finder.castView(view, R.id.publish_layout, "field 'publishLayout'");
    // Each listener is a new anonymous DebouncingOnClickListener, but ButterKnife's debouncing
    // flag is static and shared. A click on one row therefore blocks clicks on the others until
    // its re-enable runnable runs on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.position_layout, "field 'positionLayout' and method 'onViewClicked'");
    target.positionLayout = finder.castView(view, R.id.position_layout, "field 'positionLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.position_text, "field 'positionText'");
    target.positionText = finder.castView(view, R.id.position_text, "field 'positionText'");
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'buyLayout' and method 'onViewClicked'");
    target.buyLayout = finder.castView(view, R.id.buy_layout, "field 'buyLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_text, "field 'buyText'");
    target.buyText = finder.castView(view, R.id.buy_text, "field 'buyText'");
    view = finder.findRequiredView(source, R.id.bind_layout, "field 'bindLayout' and method 'onViewClicked'");
    target.bindLayout = finder.castView(view, R.id.bind_layout, "field 'bindLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bind_text, "field 'bindText'");
    target.bindText = finder.castView(view, R.id.bind_text, "field 'bindText'");
  }

  /**
   * Clears all eight references set in inject, leaving the listeners on the views themselves in
   * place.
   */
  @Override public void reset(T target) {
    target.publishLayout = null;
    target.nameText = null;
    target.positionLayout = null;
    target.positionText = null;
    target.buyLayout = null;
    target.buyText = null;
    target.bindLayout = null;
    target.bindText = null;
  }
}
