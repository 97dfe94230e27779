/*
 * Binds the views of the preview screen into the fields of its activity and wires two of them to
 * the activity's click handler. inject looks up each id in the given source, casts the view to the
 * field's type and assigns it. The back image and the bind button also get a listener that passes
 * the clicked view to onViewClicked, which switches on its id. reset clears every bound field so
 * the views can be released.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class PreviewEasyProductActivity$$ViewInjector<T extends PreviewEasyProductActivity>
    implements ButterKnife.Injector<T> {
  /**
   * target is final because the anonymous listeners below capture it. Each findRequiredView call
   * fails, naming the quoted field, when the layout lacks that id, so a missing view stops
   * injection at that point.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.number_button, "field 'numberButton'");
    target.numberButton = finder.castView(view, R.id.number_button, "field 'numberButton'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.product_text, "field 'productText'");
    target.productText = finder.castView(view, R.id.product_text, "field 'productText'");
    view = finder.findRequiredView(source, R.id.unit_text, "field 'unitText'");
    target.unitText = finder.castView(view, R.id.unit_text, "field 'unitText'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view = finder.findRequiredView(source, R.id.number_text, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.number_text, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.go_bind_button, "field 'goBindButton' and method 'onViewClicked'");
    target.goBindButton = finder.castView(view, R.id.go_bind_button, "field 'goBindButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same nine fields that inject sets; the click listeners are left on the views.
   */
  @Override public void reset(T target) {
    target.backImage = null;
    target.viewPager = null;
    target.numberButton = null;
    target.nameText = null;
    target.productText = null;
    target.unitText = null;
    target.dateText = null;
    target.numberText = null;
    target.goBindButton = null;
  }
}
