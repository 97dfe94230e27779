/*
 * Binds CooperationActivity's seven annotated view fields by looking each id up in the source and
 * casting it to the field's widget type. It gives each of the three clickable views, the two tab
 * layouts and the back image, its own debouncing listener that forwards to onViewClicked. inject
 * has to run before the activity touches these fields, and reset nulls the same seven fields
 * again.
 */
package com.torbelor.cusumers.ui.ordinary.cooperation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class CooperationActivity$$ViewInjector<T extends CooperationActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is not in the layout; the description string names the field
   * or method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.lable_text, "field 'lableText'");
    target.lableText = (TextView) finder.castView(view, R.id.lable_text, "field 'lableText'");
    view = finder.findRequiredView(source, R.id.lable_onclick_layout, "field 'lableOnclickLayout' and method 'onViewClicked'");
    target.lableOnclickLayout = (LinearLayout) finder.castView(view, R.id.lable_onclick_layout, "field 'lableOnclickLayout'");
    // The debouncing listener drops clicks that follow too quickly after one already handled,
    // before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_text, "field 'orderText'");
    target.orderText = (TextView) finder.castView(view, R.id.order_text, "field 'orderText'");
    view = finder.findRequiredView(source, R.id.order_onclick_layout, "field 'orderOnclickLayout' and method 'onViewClicked'");
    target.orderOnclickLayout = (LinearLayout) finder.castView(view, R.id.order_onclick_layout, "field 'orderOnclickLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageView and imageView1 are only bound, with no click listener.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = (ImageView) finder.castView(view, R.id.back_image, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_view1, "field 'imageView1'");
    target.imageView1 = (ImageView) finder.castView(view, R.id.image_view1, "field 'imageView1'");
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.lableText = null;
    target.lableOnclickLayout = null;
    target.orderText = null;
    target.orderOnclickLayout = null;
    target.imageView = null;
    target.backImage = null;
    target.imageView1 = null;
  }
}
