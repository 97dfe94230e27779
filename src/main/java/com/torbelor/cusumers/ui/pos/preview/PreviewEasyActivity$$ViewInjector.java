/*
 * Binds PreviewEasyActivity's view fields to views looked up by id in the given source, and sends
 * clicks on the back image and the bind button to the activity's onViewClicked. Each lookup goes
 * through the finder and is cast to the field's type. Both click views use a shared pattern: the
 * view is found once, stored in its field, and then given a listener. reset undoes the binding by
 * nulling every field that inject assigned.
 */
package com.torbelor.cusumers.ui.pos.preview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

/**
 * Accepts PreviewEasyActivity or any subclass, so the field assignments and the onViewClicked
 * calls resolve against that type.
 */
public class PreviewEasyActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.preview.PreviewEasyActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how ids are looked up in source. Each required lookup fails with the quoted
   * description if the layout lacks that id, so every id used here must exist in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one view supplies both the
    // backImage field and the click callback.
    view = finder.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = finder.castView(view, R.id.back_image, "field 'backImage'");
    // The listener captures the final target and passes the clicked view to it, so onViewClicked
    // can tell the two buttons apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without click handling are found, cast and stored in one expression each.
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.numberButton = (Button) finder.castView(finder.findRequiredView(source, R.id.number_button, "field 'numberButton'"), R.id.number_button, "field 'numberButton'");
    target.nameText = (TextView) finder.castView(finder.findRequiredView(source, R.id.name_text, "field 'nameText'"), R.id.name_text, "field 'nameText'");
    target.productText = (TextView) finder.castView(finder.findRequiredView(source, R.id.product_text, "field 'productText'"), R.id.product_text, "field 'productText'");
    target.unitText = (TextView) finder.castView(finder.findRequiredView(source, R.id.unit_text, "field 'unitText'"), R.id.unit_text, "field 'unitText'");
    target.dateText = (TextView) finder.castView(finder.findRequiredView(source, R.id.date_text, "field 'dateText'"), R.id.date_text, "field 'dateText'");
    target.numberText = (TextView) finder.castView(finder.findRequiredView(source, R.id.number_text, "field 'numberText'"), R.id.number_text, "field 'numberText'");
    // The bind button reuses the view local and gets its own listener that calls the same target
    // method.
    view = finder.findRequiredView(source, R.id.go_bind_button, "field 'goBindButton' and method 'onViewClicked'");
    target.goBindButton = finder.castView(view, R.id.go_bind_button, "field 'goBindButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears all nine view references set by inject, so the target no longer holds these views after
   * reset.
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
