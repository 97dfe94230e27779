/*
 * Binds CardActivity's four views by id into its fields and sends clicks on any of them to the one
 * onViewClicked handler, which tells them apart by view id; reset clears the same fields.
 */
package com.torbelor.cusumers.ui.pos.mate;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CardActivity$$ViewInjector<T extends CardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so inject has to run after the content view is set.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    // The debouncing listener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not start two picture requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.national_image, "field 'nationalImage' and method 'onViewClicked'");
    target.nationalImage = finder.castView(view, R.id.national_image, "field 'nationalImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void reset(T target) {
    // Nulls every bound view so the activity holds no view references after reset.
    target.headImage = null;
    target.nationalImage = null;
    target.nextButton = null;
    target.backImage = null;
  }
}
