/*
 * Binds BindReviewActivity's back image, view pager, counter button and two text views from a
 * layout source, and clears them in reset. Each required lookup throws an exception naming the
 * field if its view is missing or has the wrong type. The back image also gets a debounced
 * listener that calls the target's no-argument onViewClicked.
 */
package com.torbelor.cusumers.ui.house.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindReviewActivity$$ViewInjector<T extends BindReviewActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field and the click listener, so they refer to the same view.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // No view is forwarded, because back_image is the only clickable view bound here and the
          // handler takes no argument.
          target.onViewClicked();
        }
      });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.numberButton = finder.castView(finder.findRequiredView(source, R.id.number_button, "field 'numberButton'"), R.id.number_button, "field 'numberButton'");
    target.nameText = finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.contentText = finder.castView(finder.findRequiredView(source, R.id.content_text, "field 'contentText'"), R.id.content_text, "field 'contentText'");
  }

  /**
   * This clears the same five fields that inject sets.
   */
  @Override public void reset(T target) {
    target.backImage = null;
    target.viewPager = null;
    target.numberButton = null;
    target.nameText = null;
    target.contentText = null;
  }
}
