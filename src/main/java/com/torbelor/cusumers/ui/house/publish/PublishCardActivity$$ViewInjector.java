/*
 * Connects PublishCardActivity's cancel image and upload button for ButterKnife. inject looks up
 * each id, casts the view into the target field and attaches a debouncing listener that calls
 * onViewClicked, and reset nulls both fields.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PublishCardActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.PublishCardActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // An ImageView gets a click listener here too; setOnClickListener also marks the view
    // clickable.
    view = finder.findRequiredView(source, R.id.cancel_image, "field 'cancelImage' and method 'onViewClicked'");
    target.cancelImage = finder.castView(view, R.id.cancel_image, "field 'cancelImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onViewClicked'");
    target.uploadButton = finder.castView(view, R.id.upload_button, "field 'uploadButton'");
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
   * Leaves the listeners on the views; only the activity's references are cleared.
   */
  @Override public void reset(T target) {
    target.cancelImage = null;
    target.uploadButton = null;
  }
}
