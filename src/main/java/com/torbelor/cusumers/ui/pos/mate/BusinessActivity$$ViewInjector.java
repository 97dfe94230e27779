/*
 * Binds BusinessActivity's four view fields from the inflated layout and sends clicks on three of
 * them to its single onViewClicked handler. inject looks each id up in source, casts it into the
 * matching field and, for the clickable ones, attaches a DebouncingOnClickListener so rapid repeat
 * taps are not all delivered. reset undoes the binding by nulling every field.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.DeleteImageView;

public class BusinessActivity$$ViewInjector<T extends BusinessActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description when an id is absent from source, so all
   * four ids must exist in the layout; the same looked-up view is reused for both the cast and the
   * listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // national_image is bound as a field only and gets no click listener.
    target.nationalImage = finder.castView(finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'"), R.id.national_image, "field 'nationalImage'");
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * After reset, the activity's view fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.headImage = null;
    target.nationalImage = null;
    target.nextButton = null;
    target.backImage = null;
  }
}
