/*
 * Wires a CardActivity's content on inject. Each of head_image, national_image and next_button is
 * looked up, cast into its field, and given a listener that forwards the tapped view to
 * onViewClicked. Because all three share one handler, the handler tells them apart by view id.
 * Reset clears the three fields but leaves the listeners on the views.
 */
package com.torbelor.cusumers.ui.house.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CardActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.card.CardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view reports what
    // depended on it.
    view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = (ImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
    // DebouncingOnClickListener drops a second click that arrives while the first is still being
    // posted, so a double tap is handled once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.national_image, "field 'nationalImage' and method 'onViewClicked'");
    target.nationalImage = (ImageView) finder.castView(view, R.id.national_image, "field 'nationalImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.headImage = null;
    target.nationalImage = null;
    target.nextButton = null;
  }
}
