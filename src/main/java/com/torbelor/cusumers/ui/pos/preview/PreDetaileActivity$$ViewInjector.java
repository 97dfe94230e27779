/*
 * Binds the three views of PreDetaileActivity for ButterKnife. inject finds each id in the source
 * and casts it into the matching field, and reset clears those fields again.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class PreDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.preview.PreDetaileActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the message names the field.
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
    target.numberButton = finder.castView(view, R.id.number_button, "field 'numberButton'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
  }

  /**
   * After reset the fields are null until inject runs again.
   */
  @Override public void reset(T target) {
    target.bannerViewpager = null;
    target.numberButton = null;
    target.backImage = null;
  }
}
