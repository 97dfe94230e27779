/*
 * Binds the select-location screen's views to the activity's fields and wires the delete icon's
 * click to the activity. `inject` looks up each view by id in `source` through the ButterKnife
 * `Finder`, casts it and stores it in the matching field. Only the delete icon also gets a
 * listener. `reset` undoes the field assignments by setting every bound field back to null.
 */
package com.torbelor.cusumers.ui.ordinary.location;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelor.cusumers.R;

public class SelectLocationActivity$$ViewInjector<T extends SelectLocationActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws when the id is absent from `source`, so a layout lacking any of
    // these ids fails here rather than leaving a null field for later use.
    view = finder.findRequiredView(source, R.id.seach_image, "field 'seachImage'");
    target.seachImage = finder.castView(view, R.id.seach_image, "field 'seachImage'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.location_cycler_view, "field 'locationCyclerView'");
    target.locationCyclerView = finder.castView(view, R.id.location_cycler_view, "field 'locationCyclerView'");
    view = finder.findRequiredView(source, R.id.letter_view, "field 'letterView'");
    target.letterView = finder.castView(view, R.id.letter_view, "field 'letterView'");
    // The description names both the field and the method because this one view feeds the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.delete_image, "field 'deleteImage' and method 'onViewClicked'");
    target.deleteImage = finder.castView(view, R.id.delete_image, "field 'deleteImage'");
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so fast double taps call `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.search_list_view, "field 'searchListView'");
    target.searchListView = finder.castView(view, R.id.search_list_view, "field 'searchListView'");
    view = finder.findRequiredView(source, R.id.search_eidt, "field 'searchEidt'");
    target.searchEidt = finder.castView(view, R.id.search_eidt, "field 'searchEidt'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * Only the fields are cleared; the click listener set in `inject` stays attached to the delete
   * view.
   */
  @Override public void reset(T target) {
    target.seachImage = null;
    target.searchLayout = null;
    target.locationCyclerView = null;
    target.letterView = null;
    target.deleteImage = null;
    target.contentLayout = null;
    target.searchListView = null;
    target.searchEidt = null;
    target.rootView = null;
  }
}
