/*
 * Binds ConfrimActivity's back image by id and makes its clicks call the no-argument
 * onViewClicked(); reset clears the field but not the listener.
 */
package com.torbelor.cusumers.ui.house.publish;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

// Generated code from Butter Knife. Do not modify!
public class ConfrimActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.house.publish.ConfrimActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the quoted field text if the id is missing; the same view is then cast and given
    // the listener.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.backImage = null;
  }
}
