/*
 * Binds the gif_layout view in an OrdinaryActivity's content to its gifLayout field on inject, and
 * clears that field again on reset.
 */
package com.torbelor.cusumers.ui.animation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class OrdinaryActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.animation.OrdinaryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Inject stops with an error naming 'gifLayout' if gif_layout is missing or is not a
    // LinearLayout.
    target.gifLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gif_layout, "field 'gifLayout'"), R.id.gif_layout, "field 'gifLayout'");
  }

  @Override public void reset(T target) {
    target.gifLayout = null;
  }
}
