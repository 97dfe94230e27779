/*
 * Wires a HandCardActivity's content on inject. head_image and next_button get fields plus
 * listeners that pass the tapped view to onViewClicked. national_image is only cast into its field
 * and gets no listener. Reset clears all three fields.
 */
package com.torbelor.cusumers.ui.house.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class HandCardActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.card.HandCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = (ImageView) finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // national_image gets no click listener here, which matches its absence from
    // HandCardActivity's @OnClick id list.
    target.nationalImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.national_image, "field 'nationalImage'"), R.id.national_image, "field 'nationalImage'");
    view = (View) finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = (Button) finder.castView(view, R.id.next_button, "field 'nextButton'");
    // Each tap passes first through debouncing here, and then through ClickUtil inside
    // onViewClicked.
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
