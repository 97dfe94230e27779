/*
 * Binds LableActivity's three injected views from its layout and wires the lable_image click to
 * the activity's onViewClicked. inject must run after the content view is set, and reset clears
 * the same three fields again.
 */
package com.torbelor.cusumers.ui.ordinary.lable;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.RoundImageView;

public class LableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.ordinary.lable.LableActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field when the id is absent,
   * so a layout missing any of these ids stops injection there.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lable_gride_view, "field 'lableGrideView'");
    target.lableGrideView = finder.castView(view, R.id.lable_gride_view, "field 'lableGrideView'");
    view = finder.findRequiredView(source, R.id.lable_image, "field 'lableImage' and method 'onViewClicked'");
    target.lableImage = finder.castView(view, R.id.lable_image, "field 'lableImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.process_image, "field 'processImage'");
    target.processImage = finder.castView(view, R.id.process_image, "field 'processImage'");
  }

  @Override public void reset(T target) {
    target.lableGrideView = null;
    target.lableImage = null;
    target.processImage = null;
  }
}
