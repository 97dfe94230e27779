/*
 * Connects SeniorityActivity's eight view fields to the inflated layout and sends clicks on four
 * of them to its onViewClicked method. inject fills the fields when ButterKnife.inject runs, and
 * reset clears them again.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SeniorityActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.mate.SeniorityActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by its id and then cast to the field's type. The quoted text names the
   * field in the error ButterKnife raises when the id is missing, so every id here must exist in
   * the layout passed as source.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'");
    target.nationalImage = finder.castView(view, R.id.national_image, "field 'nationalImage'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's DebouncingOnClickListener ignores quick repeat clicks, so a double tap calls
    // onViewClicked only once. All four clickable views share that one method, which tells them
    // apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.line1_layout, "field 'line1Layout' and method 'onViewClicked'");
    target.line1Layout = finder.castView(view, R.id.line1_layout, "field 'line1Layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.line2_layout, "field 'line2Layout' and method 'onViewClicked'");
    target.line2Layout = finder.castView(view, R.id.line2_layout, "field 'line2Layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Sets every field bound in inject back to null so the activity stops holding the views. The
   * click listeners set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.headImage = null;
    target.nationalImage = null;
    target.backButton = null;
    target.nextButton = null;
    target.image1 = null;
    target.line1Layout = null;
    target.image2 = null;
    target.line2Layout = null;
  }
}
