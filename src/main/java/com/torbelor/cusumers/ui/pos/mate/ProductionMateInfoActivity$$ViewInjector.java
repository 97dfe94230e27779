/*
 * Binds the activity's layout views to its fields and routes clicks into it. inject looks up each
 * view by id, casts it into the matching field of the target, and for the back button, next button
 * and both line layouts installs a click listener that forwards to onViewClicked. reset clears the
 * same eight fields, so inject must run before the activity touches any of them.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.DeleteImageView;

/**
 * Typed on the activity (or a subclass), so inject and reset can assign its package-visible view
 * fields directly.
 */
public class ProductionMateInfoActivity$$ViewInjector<T extends ProductionMateInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails right away with an error that names
   * the field from the description string. The fields are never left null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'");
    target.nationalImage = finder.castView(view, R.id.national_image, "field 'nationalImage'");
    // The view found here serves two purposes: it is cast into backButton, and the same instance
    // then gets the click listener below.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so one fast double
    // tap cannot run onViewClicked twice.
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
    view = finder.findRequiredView(source, R.id.image1, "field 'image1'");
    target.image1 = finder.castView(view, R.id.image1, "field 'image1'");
    // line1Layout and line2Layout act as the tap targets for picking the first and second image.
    // onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.line1_layout, "field 'line1Layout' and method 'onViewClicked'");
    target.line1Layout = finder.castView(view, R.id.line1_layout, "field 'line1Layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.line2_layout, "field 'line2Layout' and method 'onViewClicked'");
    target.line2Layout = finder.castView(view, R.id.line2_layout, "field 'line2Layout'");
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
   * Sets every field that inject filled back to null, which releases the view references. The
   * click listeners stay on the views themselves.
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
