/*
 * Finds the four views of a ReviewLableActivity by resource id and casts each into the matching
 * target field. It also wires the back image to the target's onViewClicked through a debouncing
 * listener. reset nulls those same fields so the activity no longer holds its views. inject must
 * run after the layout has been set, because findRequiredView fails when an id is missing from the
 * source.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollListView;

public class ReviewLableActivity$$ViewInjector<T extends ReviewLableActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
    target.numberButton = finder.castView(view, R.id.number_button, "field 'numberButton'");
    view = finder.findRequiredView(source, R.id.re_list_view, "field 'reListView'");
    target.reListView = finder.castView(view, R.id.re_list_view, "field 'reListView'");
  }

  @Override public void reset(T target) {
    target.backImage = null;
    target.viewPager = null;
    target.numberButton = null;
    target.reListView = null;
  }
}
