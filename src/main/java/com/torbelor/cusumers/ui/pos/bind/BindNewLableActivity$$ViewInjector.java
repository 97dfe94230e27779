/*
 * Binds each view of BindNewLableActivity's layout to its field by resource id, and sends the
 * clicks of six of those views to the activity's onViewClicked. inject does the lookups in a fixed
 * order, and reset clears the same fields, so a view added to the activity needs an entry in both.
 * Each lookup goes through findRequiredView, so a layout that lacks one of these ids throws at
 * that view and leaves the later fields unset.
 */
package com.torbelor.cusumers.ui.pos.bind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class BindNewLableActivity$$ViewInjector<T extends com.torbelor.cusumers.ui.pos.bind.BindNewLableActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup carries a description naming the field, and the click method where one is wired,
   * so a failed lookup or cast reports which binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    target.pictrueGridView = finder.castView(view, R.id.pictrue_grid_view, "field 'pictrueGridView'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'nameText' and method 'onViewClicked'");
    target.nameText = finder.castView(view, R.id.name_text, "field 'nameText'");
    // DebouncingOnClickListener drops a click that arrives while a previous click from any such
    // listener is still being handled, so a quick double tap reaches onViewClicked once. All six
    // listeners call the same handler, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unit_edit, "field 'unitEdit'");
    target.unitEdit = finder.castView(view, R.id.unit_edit, "field 'unitEdit'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'onViewClicked'");
    target.dateText = finder.castView(view, R.id.date_text, "field 'dateText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_edit, "field 'dayEdit'");
    target.dayEdit = finder.castView(view, R.id.day_edit, "field 'dayEdit'");
    view = finder.findRequiredView(source, R.id.preview_button, "field 'previewButton' and method 'onViewClicked'");
    target.previewButton = finder.castView(view, R.id.preview_button, "field 'previewButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_button, "field 'bindButton' and method 'onViewClicked'");
    target.bindButton = finder.castView(view, R.id.bind_button, "field 'bindButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.date_company, "field 'dateCompanyText' and method 'onViewClicked'");
    target.dateCompanyText = finder.castView(view, R.id.date_company, "field 'dateCompanyText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'moreImage' and method 'onViewClicked'");
    target.moreImage = finder.castView(view, R.id.more, "field 'moreImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.dataLayout = finder.castView(view, R.id.data_layout, "field 'dataLayout'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
  }

  /**
   * Sets back to null every field that inject assigned; the click listeners stay attached to the
   * views themselves.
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
