/*
 * Binds FileDetaileActivity's banner pager, page counter button and back image from a view source
 * into the activity's fields, and clears them again. Each lookup is required, so ButterKnife fails
 * when an id is missing from the layout, and inject must run after the content view is set.
 */
package com.torbelor.cusumers.ui.ordinary.preview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torbelor.cusumers.R;

public class FileDetaileActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.preview.FileDetaileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = (ViewPager) finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
    target.numberButton = (Button) finder.castView(view, R.id.number_button, "field 'numberButton'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage'");
    target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
  }

  /**
   * Drops the three view references.
   */
  @Override public void reset(T target) {
    target.bannerViewpager = null;
    target.numberButton = null;
    target.backImage = null;
  }
}
