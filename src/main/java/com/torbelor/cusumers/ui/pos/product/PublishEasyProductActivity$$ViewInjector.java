/*
 * Binds the eleven view fields of PublishEasyProductActivity to views from its layout and routes
 * clicks on six of them to the activity's onViewClicked. inject looks up each view by resource id,
 * casts it to the field's declared type and stores it on the target. reset sets the same fields
 * back to null, so the fields hold views only between the two calls. Each click listener is a
 * DebouncingOnClickListener, which drops a click that comes right after another.
 */
package com.torbelor.cusumers.ui.pos.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;
import com.torbelor.cusumers.view.NoScrollGridView;

/**
 * Typed to the activity or a subclass, so the assignments below reach its package-visible fields
 * from the same package.
 */
public class PublishEasyProductActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.product.PublishEasyProductActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup here is a required one, so a layout without any of these ids fails during
     * inject. The description string names the field and, where one is wired, the handler, for
     * that failure's message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The grid, unitEdit and dayEdit get no click listener; taps inside the grid reach the
        // activity through the adapter that setData attaches.
        view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText' and method 'onViewClicked'");
        target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
        // Clicks on the name, date, preview, bind, unit and more views all go to the one
        // onViewClicked, which tells them apart by view id. The listener captures target, so
        // clicks stay tied to this activity instance.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.unit_edit, "field 'unitEdit'");
        target.unitEdit = finder.castView(view, R.id.unit_edit, "field 'unitEdit'");
        view = finder.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'onViewClicked'");
        target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.day_edit, "field 'dayEdit'");
        target.dayEdit = finder.castView(view, R.id.day_edit, "field 'dayEdit'");
        view = finder.findRequiredView(source, R.id.preview_button, "field 'previewButton' and method 'onViewClicked'");
        target.previewButton = finder.castView(view, R.id.preview_button, "field 'previewButton'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.bind_button, "field 'bindButton' and method 'onViewClicked'");
        target.bindButton = finder.castView(view, R.id.bind_button, "field 'bindButton'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.date_company, "field 'dateCompanyText' and method 'onViewClicked'");
        target.dateCompanyText = finder.castView(view, R.id.date_company, "field 'dateCompanyText'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.more, "field 'moreImage' and method 'onViewClicked'");
        target.moreImage = finder.castView(view, R.id.more, "field 'moreImage'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        // dataLayout and nameEdit are only bound for reading and writing text; no listener is
        // attached to either.
        view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
        target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
        view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
        target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
      }

  /**
   * Clears every field that inject set, in the same order, so the activity keeps no view
   * references after reset.
   */
  @Override public void reset(T target) {
    target.pictrueGridView = null;
    target.nameText = null;
    target.unitEdit = null;
    target.dateText = null;
    target.dayEdit = null;
    target.previewButton = null;
    target.bindButton = null;
    target.dateCompanyText = null;
    target.moreImage = null;
    target.dataLayout = null;
    target.nameEdit = null;
  }
}
